// Stand-in for FirebaseMessaging: its app (a) and instance id (b), as the token-deleting task reads them.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

public final class FirebaseMessaging {
    public static final String INSTANCE_ID_SCOPE = "FCM";
    public final FirebaseApp a;
    public final FirebaseInstanceIdInternal b;

    public FirebaseMessaging(FirebaseApp a, FirebaseInstanceIdInternal b) {
        this.a = a;
        this.b = b;
    }
}
