// Stand-in for AndroidX Core's NotificationCompat.Builder (shrunk to b0.l_2): gathers a notification's
// parts and builds it with the platform Notification.Builder; see README.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

public class l_2 {
    /** Holds the parts the caller sets directly: icon, defaults, flags, vibration, sound. */
    public Notification s = new Notification();
    /** Accent colour. */
    public int o;
    /** Content intent, sent when the notification is tapped. */
    public PendingIntent g;

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private Bitmap largeIcon;
    private k_2 style;

    public l_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    /** setContentTitle. */
    public l_2 e(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setLargeIcon. */
    public l_2 f(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    /** setContentText. */
    public l_2 d(CharSequence text) {
        this.text = text;
        return this;
    }

    /** setStyle. */
    public l_2 h(k_2 style) {
        this.style = style;
        return this;
    }

    /** setAutoCancel: the notification goes away when tapped. */
    public l_2 c(boolean autoCancel) {
        if (autoCancel) {
            s.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            s.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    /** setSound, played as a notification sound. */
    public l_2 g(Uri sound) {
        s.sound = sound;
        s.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        return this;
    }

    /** build. */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(s.when)
                .setSmallIcon(s.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setContentIntent(g)
                .setColor(o)
                .setDefaults(s.defaults)
                .setVibrate(s.vibrate);
        if (s.sound != null) {
            builder.setSound(s.sound, s.audioAttributes);
        }
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
