// Stand-in for FirebaseApp: only the GCM sender id of its options.
package com.google.firebase;

public final class FirebaseApp {
    public final String gcmSenderId;

    public FirebaseApp(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }
}
