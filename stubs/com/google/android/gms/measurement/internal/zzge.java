// Stand-in for Google Analytics for Firebase's measurement scion (zzge): gives its logger.
package com.google.android.gms.measurement.internal;

public final class zzge {
    private final zzeu log = new zzeu();

    public zzeu zzay() {
        return log;
    }
}
