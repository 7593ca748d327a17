// Stand-in for one level of the measurement logger (zzes): writes to android.util.Log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzes {
    private final int priority;

    public zzes(int priority) {
        this.priority = priority;
    }

    public void zza(String message) {
        Log.println(priority, "FA", String.valueOf(message));
    }
}
