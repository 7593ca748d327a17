// Stand-in for Firebase Messaging's Metadata helper (obfuscated i8.k_2): the default sender id.
package i8;

import com.google.firebase.FirebaseApp;

public final class k_2 {
    public static String c(FirebaseApp app) {
        return app.gcmSenderId;
    }
}
