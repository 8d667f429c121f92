/*
 * Starts CloudMessaging as a service with intents shaped like Firebase messaging deliveries,
 * carrying title, body and optional image URL extras. It reads the posted notification back
 * through the shadow NotificationManager. The large icon is compared with the served picture
 * decoded locally, or with the launcher icon when there is no image or the fetch fails. NATIVE
 * graphics mode gives real bitmap decoding and scaling, so sameAs compares actual pixels.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.oman27.wallpaperfreefire.R;


import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Push messages delivered to CloudMessaging become notification 92929. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudMessagingTest extends ServedContent {
    @Test
    public void messageWithImageShowsNotificationWithThatPicture() throws Exception {
        TestSupport.resetState();
        Application app = RuntimeEnvironment.getApplication();
        Notification n = deliver(message("Sale", "New wallpapers", server.baseUrl() + "/push/notice.png"));

        assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New wallpapers", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("New wallpapers", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        // Tapping the notification opens SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Decodes the same picture locally so the bitmaps can be compared pixel for pixel.
        byte[] png = Files.readAllBytes(Paths.get("stubs/content/push/notice.png"));
        Bitmap expected = BitmapFactory.decodeByteArray(png, 0, png.length);
        Bitmap icon = largeIcon(n);
        // The platform scales a large icon down to its notification size, keeping the picture.
        assertEquals(icon.getWidth(), icon.getHeight());
        // Scaling the expected picture with filtering to the icon's size must match the icon
        // exactly.
        assertTrue(Bitmap.createScaledBitmap(expected, icon.getWidth(), icon.getHeight(), true).sameAs(icon));
    }

    @Test
    public void withoutImageOrWhenTheFetchFailsTheLauncherIcon() {
        TestSupport.resetState();
        Application app = RuntimeEnvironment.getApplication();
        Bitmap launcher = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher);
        // No image extra and an image fetch that fails both fall back to the launcher icon.
        assertTrue(launcher.sameAs(largeIcon(deliver(message("Hi", "No picture", null)))));
        assertTrue(launcher.sameAs(largeIcon(deliver(message("Hi", "Gone", server.baseUrl() + "/push/missing.png")))));
    }

    @Test
    public void dataOnlyMessagePostsNothingAndNewTokenIsLogged() {
        TestSupport.resetState();
        Intent data = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("offer", "1");
        CloudMessaging service = Robolectric.buildService(CloudMessaging.class, data).create().startCommand(0, 1).get();
        // The service stops itself once it has handled the message, so checking after that cannot
        // come too early.
        TestSupport.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // A new token is reported through this action, and the service logs it under its tag.
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1");
        Robolectric.buildService(CloudMessaging.class, token).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.contains("tok-1")));
    }

    private static Intent message(String title, String body, String image) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
        // With no image, the extra is left out entirely rather than set to null.
        return image == null ? intent : intent.putExtra("gcm.notification.image", image);
    }

    /** Delivers the message as the messaging host does and waits for notification 92929. */
    private static Notification deliver(Intent intent) {
        // Clearing first ensures that waiting for id 92929 cannot pick up an earlier test's
        // notification.
        notifications().cancelAll();
        Robolectric.buildService(CloudMessaging.class, intent).create().startCommand(0, 1);
        // The notification is posted only after the image fetch is handled, so the test polls the
        // looper.
        TestSupport.idleUntil(() -> shadowOf(notifications()).getNotification(92929) != null);
        return shadowOf(notifications()).getNotification(92929);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static Bitmap largeIcon(Notification n) {
        return ((BitmapDrawable) n.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication())).getBitmap();
    }
}
