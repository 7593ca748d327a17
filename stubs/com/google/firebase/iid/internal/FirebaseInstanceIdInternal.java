// Stand-in for Firebase's FirebaseInstanceIdInternal.
package com.google.firebase.iid.internal;

import java.io.IOException;

/**
 * Declares only deleteToken; Firebase's interface has more.
 */
public interface FirebaseInstanceIdInternal {
    void deleteToken(String senderId, String scope) throws IOException;
}
