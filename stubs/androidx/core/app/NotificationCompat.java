// Stand-in for AndroidX Core's NotificationCompat: its Builder gathers a notification's parts and builds it
// with the platform Notification.Builder; its BigTextStyle is the long text a notification shows when
// expanded; see README.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {
    public static class Builder {
        /** Holds the parts the caller sets directly: icon, defaults, flags, vibration, sound. */
        public Notification mNotification = new Notification();
        /** Accent colour. */
        public int mColor;
        /** Content intent, sent when the notification is tapped. */
        public PendingIntent mContentIntent;

        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private Bitmap largeIcon;
        private BigTextStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /**
         * Kept at full length; NotificationCompat cuts title, text and big text to 5120
         * characters.
         */
        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Kept as given; NotificationCompat scales large icons down before API 27.
         */
        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            this.style = style;
            return this;
        }

        /** The notification goes away when tapped. */
        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            return this;
        }

        /** Played as a notification sound. */
        public Builder setSound(Uri sound) {
            mNotification.sound = sound;
            mNotification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            return this;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(mContentIntent)
                    .setColor(mColor)
                    .setDefaults(mNotification.defaults)
                    .setVibrate(mNotification.vibrate);
            if (mNotification.sound != null) {
                builder.setSound(mNotification.sound, mNotification.audioAttributes);
            }
            if (style != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }

    public static class BigTextStyle {
        CharSequence bigText;

        public BigTextStyle bigText(CharSequence bigText) {
            this.bigText = bigText;
            return this;
        }
    }
}
