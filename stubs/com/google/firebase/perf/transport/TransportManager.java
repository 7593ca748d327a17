// Stand-in for Firebase Performance's TransportManager: c() logs a metric and keeps it as sent.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;

import java.util.ArrayList;
import java.util.List;

public final class TransportManager {
    public static final AndroidLogger r = new AndroidLogger();
    public final List<Object> sent = new ArrayList<>();

    public void c(Object metric, Object appState) {
        r.d("Logging " + metric + " in " + appState);
        sent.add(metric);
    }
}
