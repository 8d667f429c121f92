/*
 * Turns incoming cloud messages that carry a notification payload into a system notification;
 * data-only messages are logged and dropped. The large icon is downloaded from the payload's image
 * URL when there is one; otherwise the launcher icon is used. Tapping the notification opens
 * SplashActivity, and onNewToken only logs the refreshed token.
 */
package com.galretra.development;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.oman27.wallpaperfreefire.R;
import com.safedk.android.internal.partials.FirebaseCloudMessagingNetworkBridge;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CloudMessaging extends FirebaseMessagingService {
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Uri uri;
        Bitmap bitmap;
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.bundle.getString("from"));
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().body);
        }
        // data-only messages carry no notification to show
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title = remoteMessage.getNotification().title;
        String body = remoteMessage.getNotification().body;
        String imageUrl = remoteMessage.getNotification().imageUrl;
        // Without an image URL the uri stays null and the launcher icon is used.
        if (imageUrl != null) {
            uri = Uri.parse(imageUrl);
        } else {
            uri = null;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // A running SplashActivity is brought forward and the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        try {
            if (uri != null) {
                // The download blocks until the image is read. MalformedURLException is an
                // IOException, so a bad URL also falls back to the launcher icon.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                InputStream inputStream = FirebaseCloudMessagingNetworkBridge.urlConnectionGetInputStream(httpURLConnection);
                // decodeStream returns null for data it cannot decode.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                httpURLConnection.disconnect();
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
        } catch (IOException unused) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // Defaults, the lights flag and the small icon are written directly on the builder's
        // underlying Notification.
        Notification notification = notificationBuilder.mNotification;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.icon = R.mipmap.ic_launcher;
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.setContentText(body);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        notificationBuilder.setStyle(bigTextStyle);
        // Packs alpha 100 with red 216, green 27 and blue 96 into one ARGB int used as the accent
        // color.
        notificationBuilder.mColor = Color.argb(100, 216, 27, 96);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultUri);
        // The pattern alternates wait and vibrate in milliseconds: wait 500, vibrate 500, wait
        // 500, vibrate 1000.
        notificationBuilder.mNotification.vibrate = new long[]{500, 500, 500, 1000};
        notificationBuilder.mContentIntent = activity;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Recreating an existing channel
        // does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Notification Message", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setVibrationPattern(new long[]{500, 500, 500, 1000});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A fixed id of 92929 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(92929, notificationBuilder.build());
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }
}
