// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message read from the extras of a messaging intent;
// see README.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public final Bundle a;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle != null ? bundle : new Bundle();
    }

    // The data payload: every string extra except "from" and the "google." and "gcm." keys.
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.")
                    && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    // The notification part, or null for a data-only message.
    public synchronized Notification n() {
        if (notification == null) {
            String title = a.getString("gcm.notification.title");
            String body = a.getString("gcm.notification.body");
            if (title != null || body != null) {
                notification = new Notification(title, body, a.getString("gcm.notification.image"));
            }
        }
        return notification;
    }

    public static class Notification {
        public final String a;
        public final String b;
        public final String c;

        Notification(String title, String body, String imageUrl) {
            this.a = title;
            this.b = body;
            this.c = imageUrl;
        }
    }
}
