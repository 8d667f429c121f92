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

import b0.k_2;
import b0.l_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.oman27.wallpaperfreefire.R;
import com.safedk.android.internal.partials.FirebaseCloudMessagingNetworkBridge;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns incoming push messages that have a notification part into a system notification that opens
 * SplashActivity.
 */
public class CloudMessaging extends FirebaseMessagingService {
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void d(RemoteMessage remoteMessage) {
        Uri uri;
        Bitmap bitmap;
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.a.getString("from"));
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.n() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.n().b);
        }
        // data-only messages carry no notification to show
        if (remoteMessage.n() == null) {
            return;
        }
        String title = remoteMessage.n().a;
        String body = remoteMessage.n().b;
        String imageUrl = remoteMessage.n().c;
        if (imageUrl != null) {
            uri = Uri.parse(imageUrl);
        } else {
            uri = null;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: a running SplashActivity is brought forward and the activities
        // above it are cleared.
        intent.addFlags(67108864);
        // Request code 0 with FLAG_ONE_SHOT, so the intent can be used only once.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1073741824);
        try {
            // The image is fetched synchronously. Any IOException, including a malformed URL,
            // falls back to the launcher icon; an undecodable response leaves the bitmap null.
            if (uri != null) {
                String imageUrlString = uri.toString();
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(imageUrlString).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                InputStream inputStream = FirebaseCloudMessagingNetworkBridge.urlConnectionGetInputStream(httpURLConnection);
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
        // 2 is RingtoneManager.TYPE_NOTIFICATION.
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        l_2 notificationBuilder = new l_2(this, channelId);
        Notification notification = notificationBuilder.s;
        // 7 is DEFAULT_ALL (sound, vibration, lights); flag 1 is FLAG_SHOW_LIGHTS.
        notification.defaults = 7;
        notification.flags |= 1;
        notification.icon = R.mipmap.ic_launcher;
        notificationBuilder.e(title);
        notificationBuilder.f(bitmap);
        notificationBuilder.d(body);
        k_2 bigTextStyle = new k_2();
        bigTextStyle.d(body);
        notificationBuilder.h(bigTextStyle);
        // Alpha 100 of 255, so the accent colour is partly transparent.
        notificationBuilder.o = Color.argb(100, 216, 27, 96);
        notificationBuilder.c(true);
        notificationBuilder.g(defaultUri);
        // The pattern alternates off and on: wait 500 ms, vibrate 500, wait 500, vibrate 1000.
        notificationBuilder.s.vibrate = new long[]{500, 500, 500, 1000};
        notificationBuilder.g = activity;
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Channels exist only from API 26; 4 is IMPORTANCE_HIGH. Recreating an existing channel
        // does not change its importance.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Notification Message", 4);
            notificationChannel.setVibrationPattern(new long[]{500, 500, 500, 1000});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The id is fixed, so each new message replaces the previous notification.
        notificationManager.notify(92929, notificationBuilder.a());
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void e(String str) {
        // The token is only logged; it is not stored or sent.
        Log.d("MyFirebaseMsgService", "Refreshed token: " + str);
    }
}
