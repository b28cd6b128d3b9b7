/*
 * Stand-in for Firebase Cloud Messaging (not served here), under the names the app calls.
 * The messaging service base, an Android Service: a(message) message received, b() messages
 * deleted, b(token) new token, a(id) message sent, a(id, e) send error. The host (a test, or the
 * messaging transport) calls them; there is no server here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(d.i.e.r.p remoteMessage) {
    }

    public void b() {
    }

    public void b(String token) {
    }

    public void a(String msgId) {
    }

    public void a(String msgId, Exception exception) {
    }
}
