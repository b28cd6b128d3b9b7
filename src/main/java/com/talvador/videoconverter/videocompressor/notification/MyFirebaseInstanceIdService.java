/*
 * Logs the instance token read from FirebaseInstanceId, not the token argument, each time the
 * messaging service reports a new token.
 */
package com.talvador.videoconverter.videocompressor.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("MyRefreshedToken", refreshedToken);
    }
}
