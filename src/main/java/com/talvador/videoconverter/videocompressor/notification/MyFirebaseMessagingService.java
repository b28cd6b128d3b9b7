/*
 * Turns incoming push messages into local notifications that open the splash screen, and logs the
 * other messaging callbacks. onMessageReceived builds a single NotificationCompat builder on the
 * context held by ContextHolder. It can swap the big-text style for a picture fetched from the
 * message's image URL. On Android O and later it registers a high-importance channel, then posts
 * under an id taken from the clock. On Android M and earlier, removing the app's task schedules a
 * one-shot restart of this service a second later through AlarmManager.
 */
package com.talvador.videoconverter.videocompressor.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.talvador.videoconverter.videocompressor.R;
import com.talvador.videoconverter.videocompressor.screens.splashScreen.SplashScreenActivity;
import app.util.ContextHolder;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Posts a local notification for each message whose notification is non-null; any other message is
 * only logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("MyFBMessagingService", " on Message received");
        // The ternary keeps a data-only message, whose notification is null, from throwing while
        // being logged.
        Log.e("MyFBMessagingService", "onMessageReceived: "+(remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null) );
        RemoteMessage.Notification body =remoteMessage.getNotification();
        remoteMessage.getData();

        // Messages with no notification part end here, and nothing is posted for them.
        if (body != null) {
            Intent data = new Intent(this, SplashScreenActivity.class);
            Log.e("MyFBMessagingService", "onMessageReceived: " + remoteMessage.getData());

            String title = body.getTitle();
            String msg1 = body.getBody();
            // The image URL is optional; when it is null, parsedUri stays null and the picture
            // download below is skipped.
            String image = (body.getImageUrl() != null) ? body.getImageUrl().toString() : null;
            Uri parsedUri=null;
            if (image != null) {
                parsedUri = Uri.parse(image);
            }
            // ACTION_MAIN with the launcher category plus NEW_TASK and CLEAR_TOP makes a tap start
            // the splash screen as a normal launch. Request code 0 with FLAG_UPDATE_CURRENT reuses
            // and updates one PendingIntent for every notification.
            data.setAction(Intent.ACTION_MAIN);
            data.addCategory(Intent.CATEGORY_LAUNCHER);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent intent = PendingIntent.getActivity(this, 0, data, PendingIntent.FLAG_UPDATE_CURRENT);

            // The held context supplies the resources, the builder's context and the notification
            // manager for the rest of this method.
            ContextHolder contextHolder = ContextHolder.getInstance(this);
            final Bitmap iconLarge = BitmapFactory.decodeResource(contextHolder.context.getResources(),R.mipmap.ic_launcher);
            // This channel id must match the one registered in the Android O branch below, or the
            // notification is not shown on those releases.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(contextHolder.context, "channel_id");
            builder.setLargeIcon(BitmapFactory.decodeResource(contextHolder.context.getResources(), R.mipmap.ic_launcher));
            builder.setSmallIcon(R.drawable.ic_notification_white_png);
            builder.setContentTitle(title);
            builder.setColor(contextHolder.context.getResources().getColor(R.color.bg_color));
            builder.setLargeIcon(iconLarge);
                builder.setContentText(msg1);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(msg1);
                builder.setStyle(bigTextStyle);
            builder.setPriority(4);


            builder.setAutoCancel(true);
            if (parsedUri != null && !"".equals(parsedUri)) {
                URL url = null;
                // The download runs on the calling thread. On an IOException the error is logged
                // and the notification keeps the big-text style set above.
                try {
                    url = new URL(parsedUri.toString());
                    InputStream imageStream = url.openConnection().getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                    s.bigPicture(bitmap);
                    s.setSummaryText(msg1);
                    // This replaces the BigTextStyle, so the message body now appears only as the
                    // picture's summary text.
                    builder.setStyle(s);
                } catch (IOException e) {
                    Log.e(contextHolder.logTag,"sendNotification: "+e);
                    e.printStackTrace();
                }
            }
            //opens the splash screen when the notification is tapped
            builder.setContentIntent(intent);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            // The array alternates off and on durations in milliseconds, starting with the delay
            // before the first vibration.
            builder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            NotificationManager mNotificationManager = (NotificationManager)
                    contextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O. Creating a channel again with the
            // same id on each message does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "channel_id";

                int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
                // The channel's user-visible name is ContextHolder.preferenceName.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, ContextHolder.preferenceName , importance);
                notificationChannel.setDescription("description");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotificationManager.createNotificationChannel(notificationChannel);

            }
            //sets the notification to auto cancel while clicked
            builder.build().flags |= android.app.Notification.FLAG_AUTO_CANCEL;

            // The current time in milliseconds, cast to int, gives each message a distinct id, so
            // earlier notifications stay instead of being replaced. Two messages in the same
            // millisecond would share an id.
            int id=(int)System.currentTimeMillis();
            if (mNotificationManager != null) {
                mNotificationManager.notify( id, builder.build());

            }

        }

    }
    /**
     * Logs that the server dropped pending messages, then leaves the handling to the superclass.
     */
    @Override
    public void onDeletedMessages() {

        Log.e("MyFBMessagingService", "onDeleteMessage");
        super.onDeletedMessages();
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e("MyFBMessagingService", "OnCreate FCM service");
    }
    @Override
    public void onDestroy()
    {
        Log.e(MyFirebaseMessagingService.class.toString(), "destroy service");

        super.onDestroy();


    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // The restart is scheduled only on Android M and earlier. The alarm fires 1000 ms later on
        // the elapsed-realtime clock, and FLAG_ONE_SHOT lets the PendingIntent be used once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            Intent restartServiceIntent = new Intent(getApplicationContext(),
                    MyFirebaseMessagingService.class);
            restartServiceIntent.setPackage(getPackageName());
            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 1000,
                    restartServicePendingIntent);
        }
    }
    /**
     * Logs the token exactly as it is passed in.
     */
    @Override
    public void onNewToken(String s) {
        String refreshedToken = s;
        Log.e("MyFBMessagingService", "onNewToken: " + refreshedToken);
    }

    /**
     * Logs the id of an upstream message that was sent, then delegates to the superclass.
     */
    @Override
    public void onMessageSent(String msgId) {
        Log.e("MyFBMessagingService", "onMessagesent : " + msgId);
        super.onMessageSent(msgId);
    }

    /**
     * Logs only the failed message id; the exception itself goes to the superclass.
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        Log.e("MyFBMessagingService", "onMessageSendError : " + msgId);
        super.onSendError(msgId, exception);
    }


}
