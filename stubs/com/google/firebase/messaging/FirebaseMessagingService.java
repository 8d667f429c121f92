// Stand-in for Firebase Cloud Messaging's service: an intent of action com.google.firebase.MESSAGING_EVENT
// hands its extras to onMessageReceived, one of action com.google.firebase.messaging.NEW_TOKEN hands its
// "token" extra to onNewToken, both on a background thread; see README.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "messaging");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                String action = intent != null ? intent.getAction() : null;
                if (ACTION_MESSAGE.equals(action)) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                } else if (ACTION_NEW_TOKEN.equals(action)) {
                    // A missing "token" extra passes null, whereas Firebase always hands
                    // onNewToken a real token.
                    onNewToken(intent.getStringExtra("token"));
                } else {
                    Log.d("FirebaseMessaging", "Unknown intent action: " + action);
                }
            } catch (RuntimeException ex) {
                Log.e("FirebaseMessaging", "Message handling failed", ex);
            } finally {
                main.post(() -> stopSelf(startId));
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    // Called with each incoming message.
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    // Called with each new registration token.
    public void onNewToken(String token) {
    }
}
