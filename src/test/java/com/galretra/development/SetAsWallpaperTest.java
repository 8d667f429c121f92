/*
 * Robolectric tests of SetAsWallpaperActivity and CropImageView, reached the way a user reaches
 * them. open starts an ImageViewer on wp1, clicks its set_wallpaper item and builds the started
 * activity, then waits for the crop view's bitmap. Storage permission is granted on the shadow
 * application before any activity starts. The tests read their results from the shadow wallpaper
 * manager, toasts, dialogs, broadcasts, started intents and the app-named folder under the public
 * Pictures directory. NATIVE graphics mode makes crops hold real pixels, so sameAs compares actual
 * image content.
 */
package com.galretra.development;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oman27.wallpaperfreefire.R;


import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lib.cropper.wallpaper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Crop, set, save, share and set as, in SetAsWallpaperActivity and CropImageView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetAsWallpaperTest extends ServedContent {
    /** Picks "Set wallpaper" in the viewer of wp1 and starts the screen it asks for, image loaded. */
    private static SetAsWallpaperActivity open(String adType, boolean granted) {
        // Static state and the ImageLoader singleton are cleared so that a loader configured by an
        // earlier test does not serve this one.
        TestSupport.resetState();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.adType = adType;
        MyApplication.adInterstitialViewId = "view-interstitial";
        MyApplication.wallpapersBaseUrl = server.baseUrl() + "/wallpapers/ferefire/";
        // Without the grant, the activity finds WRITE_EXTERNAL_STORAGE denied. The permission test
        // relies on this to see the request dialog.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(app, ImageViewer.class).putExtra("IMAGE_URL", MyApplication.wallpapersBaseUrl + "wp1.png");
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.set_wallpaper);
        SetAsWallpaperActivity activity = Robolectric.buildActivity(SetAsWallpaperActivity.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        // The crop view's bitmap is set only after the served image has loaded, and every test
        // below reads it.
        TestSupport.idleUntil(() -> activity.cropView.bitmap != null);
        return activity;
    }

    private static File pictures() {
        // This is the folder the save, share and set-as actions write to, named with the app_name
        // string.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void setMakesTheCropTheSystemWallpaper() throws Exception {
        SetAsWallpaperActivity activity = open("admob", true);
        // With adType "admob" the activity holds an interstitial object. With "none", as in the
        // other tests, this field is not checked.
        assertNotNull(activity.admobInterstitial);
        ((ViewGroup) activity.cropView.getParent()).getChildAt(2).performClick();
        // The third child of the crop view's parent is clicked, and the test waits for the
        // activity to finish. The checks below show that this child sets the wallpaper.
        TestSupport.idleUntil(activity::isFinishing);

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The system wallpaper has the crop frame's size and is shorter than the full bitmap, so
        // it is the crop and not the whole image.
        assertEquals(activity.cropView.frameWidth, wallpaper.getWidth());
        assertEquals(activity.cropView.frameHeight, wallpaper.getHeight());
        assertTrue(wallpaper.getHeight() < activity.cropView.bitmap.getHeight());
        assertTrue(ShadowToast.showedToast("Wallpaper Set"));
        // The latest dialog has been dismissed by the time the activity finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveWritesTheCropToPicturesAndAsksTheMediaScanner() throws Exception {
        SetAsWallpaperActivity activity = open("none", true);
        shadowOf(activity).clickMenuItem(R.id.save_img);
        // The toast has two lines: a fixed message, then the absolute path of the written file.
        String[] toast = ShadowToast.getTextOfLatestToast().split("\n");
        assertEquals("Image is saved in", toast[0]);
        File file = new File(toast[1]);
        assertEquals(pictures(), file.getParentFile());
        assertTrue(file.getName().matches("Image-\\d+\\.png"));
        byte[] png = Files.readAllBytes(file.toPath());
        // The file's decoded pixels must equal a fresh crop, so the saved image is the crop at
        // full quality.
        assertTrue(activity.cropView.getCroppedImage().sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast asks the media scanner to index exactly the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    /** The chooser started by a menu item, checked for its title; returns the intent it offers. */
    private static Intent chooser(SetAsWallpaperActivity activity, int item, String title) {
        shadowOf(activity).clickMenuItem(item);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The typed getParcelableExtra overload reads the wrapped intent that the chooser offers.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void shareAndSetAsOfferTheSavedFile() {
        SetAsWallpaperActivity activity = open("none", true);
        Intent share = chooser(activity, R.id.share_img, "Share Image");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // Both offers use file URIs pointing at a file already written in the Pictures folder, not
        // at the crop in memory.
        assertEquals("file", stream.getScheme());
        File shared = new File(stream.getPath());
        assertEquals(pictures(), shared.getParentFile());
        assertTrue(shared.isFile());

        Intent setAs = chooser(activity, R.id.set_img, "Set as:");
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        assertEquals("file", setAs.getData().getScheme());
        assertTrue(new File(setAs.getData().getPath()).isFile());
        // Set as must grant read access on its URI to the app the user picks.
        assertTrue((setAs.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutStoragePermissionNothingIsWrittenAndPermissionIsAsked() {
        SetAsWallpaperActivity activity = open("none", false);
        // Each of the three items must show the REQUEST PERMISSION dialog and request
        // WRITE_EXTERNAL_STORAGE with request code 1. The dialog is dismissed so the next item's
        // dialog is the latest one.
        for (int item : new int[] {R.id.save_img, R.id.share_img, R.id.set_img}) {
            shadowOf(activity).clickMenuItem(item);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("REQUEST PERMISSION", shadowOf(dialog).getTitle().toString());
            dialog.dismiss();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        }
        // Every started activity is drained. None of them may be a chooser, since no file exists
        // to offer.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Either the folder was never created, or it is empty.
        assertFalse(pictures().exists() && pictures().list().length > 0);
    }

    @Test
    public void unwritableImageIsNeitherReportedSavedNorOffered() throws Exception {
        SetAsWallpaperActivity activity = open("none", true);
        // Only the parent directory is created, so that the app folder's path can be taken by the
        // plain file below.
        pictures().getParentFile().mkdirs();
        assertTrue(pictures().createNewFile()); // a plain file where the folder goes: no image can be written
        for (int item : new int[] {R.id.save_img, R.id.share_img, R.id.set_img}) {
            shadowOf(activity).clickMenuItem(item);
        }
        // With the write failing, no action may show a toast or start a chooser.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void drag(CropImageView view, float dy) {
        // The drag starts at the view's centre, which lies inside the initially centred frame,
        // then moves by dy and releases.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void movedFrameCropsAnotherPartOfTheImage() {
        CropImageView view = open("none", true).cropView;
        Bitmap image = view.bitmap;
        int width = view.frameWidth;
        int height = view.frameHeight;
        assertEquals(image.getWidth(), width);
        // At first the frame spans the full image width and is centred vertically: frameTop =
        // (image height − frame height) / 2.
        assertEquals((image.getHeight() - height) / 2f, view.frameTop, 0);
        Bitmap top = Bitmap.createBitmap(image, 0, 0, width, height);
        Bitmap bottom = Bitmap.createBitmap(image, 0, image.getHeight() - height, width, height);
        // The top and bottom strips must differ, or the drag checks below could not tell the frame
        // positions apart.
        assertFalse(top.sameAs(bottom));

        // Oversized drags are clamped. Dragging up by 5000 pins the frame to the top edge, and
        // dragging down by 5000 pins it to the bottom edge, so the crops equal the top and bottom
        // strips exactly.
        drag(view, -5000);
        assertTrue(view.getCroppedImage().sameAs(top));
        drag(view, 5000);
        assertTrue(view.getCroppedImage().sameAs(bottom));
    }
}
