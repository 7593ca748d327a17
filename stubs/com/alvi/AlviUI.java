// Stand-in for the Alvi SDK's AlviUI: runOnActivity attaches it to the activity on the UI thread.
package com.alvi;

import android.app.Activity;

public final class AlviUI {
    public Activity activity;

    public static void runOnActivity(Activity activity, AlviUI ui) {
        activity.runOnUiThread(() -> ui.activity = activity);
    }
}
