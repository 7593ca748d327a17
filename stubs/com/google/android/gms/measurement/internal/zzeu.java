// Stand-in for the measurement logger (zzeu): zzd() is its error level.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzeu {
    private final zzes error = new zzes(Log.ERROR);

    public zzes zzd() {
        return error;
    }
}
