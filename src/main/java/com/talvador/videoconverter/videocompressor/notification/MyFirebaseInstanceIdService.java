package com.talvador.videoconverter.videocompressor.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void b(String token) {

        // The passed token is not used; the logged value comes from FirebaseInstanceId instead.
        String refreshedToken = FirebaseInstanceId.p().h();
        Log.e("MyRefreshedToken", refreshedToken);
    }
}
