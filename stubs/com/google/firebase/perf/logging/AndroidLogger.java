// Stand-in for Firebase Performance's AndroidLogger: logs through android.util.Log.
package com.google.firebase.perf.logging;

import android.util.Log;

public final class AndroidLogger {
    public void d(String message) {
        Log.d("FirebasePerformance", message);
    }
}
