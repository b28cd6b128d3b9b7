/*
 * Stand-in for Firebase Cloud Messaging (not served here), under the names the app calls.
 * FirebaseInstanceId: p() the instance, h() this install's token (made here, as no server gives one).
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId p() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String h() {
        return token;
    }
}
