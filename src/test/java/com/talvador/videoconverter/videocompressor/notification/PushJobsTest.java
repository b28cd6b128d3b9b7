/*
 * Feeds hand-built FCM messages to the app's messaging service and checks what it posts, through
 * Robolectric's shadow NotificationManager. A message with a notification part gives one
 * notification with its title, its text and "channel_id", and tapping it opens the splash screen.
 * A data-only message adds nothing, a message with an image uses the big picture style, and a new
 * token is only logged.
 */
package com.talvador.videoconverter.videocompressor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.talvador.videoconverter.videocompressor.screens.splashScreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

import com.google.firebase.messaging.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** A message as FCM hands it in: data value v under "k", or a notification with title, body and image. */
    private static RemoteMessage message(String v, String title, String body, String image) {
        // A data value goes under "k"; without one, the bundle carries the gcm.n keys from which
        // RemoteMessage builds its notification part.
        Bundle bundle = new Bundle();
        if (v != null) {
            bundle.putString("k", v);
        } else {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
            bundle.putString("gcm.n.image", image);
        }
        return new RemoteMessage(bundle);
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric resets the application between tests, so this list holds only what the
        // current test posted, and index 0 is its first notification.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aMessageWithANotificationPostsOneThatOpensTheLauncher() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message(null, "New version", "Smaller videos", null));
        Notification notification = posted().get(0);
        assertEquals("New version", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Smaller videos", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification must name this channel id; a different channel fails here even when the
        // text matches.
        assertEquals("channel_id", notification.getChannelId());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A data-only message must leave the count at the single notification posted above.
        service.onMessageReceived(message("v", null, null, null));
        assertEquals(1, posted().size());
    }

    @Test
    public void anImageMessageUsesTheBigPictureStyle() throws Exception {
        File image = new File("target", "push.png");
        // ffmpeg's lavfi colour source writes one 64 by 32 frame into target/push.png, which gives
        // the notification a real image to load.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=0x1E88E5:s=64x32",
                "-frames:v", "1", image.getPath()).start().waitFor();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The image URL is a file: URI to that PNG, so the service loads the picture from local
        // disk.
        service.onMessageReceived(message(null, "Sale", "Look", image.getAbsoluteFile().toURI().toString()));
        Notification notification = posted().get(0);
        // EXTRA_TEMPLATE holds the class name of the style the notification was built with.
        assertEquals("android.app.Notification$BigPictureStyle", notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void aNewTokenIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onNewToken("token");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyRefreshedToken")) {
            // Any non-empty message under the MyRefreshedToken tag counts as logging the token.
            logged |= !item.msg.isEmpty();
        }
        assertTrue(logged);
        // A token refresh must post no notification.
        assertFalse(posted().size() > 0);
    }
}
