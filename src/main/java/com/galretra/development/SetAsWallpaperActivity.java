/*
 * Shows an image from a URL in a crop view and lets the user set the cropped region as wallpaper,
 * save it as a PNG under Pictures, share it, or hand it to a "set as" chooser. onCreate picks one
 * interstitial network from the shared MyApplication.adType, starts loading it, and loads the
 * image from the launching intent into the crop view. Save, share and set-as all go through
 * saveCroppedImage, which crops again and writes a new timestamped file each time. Applying the
 * wallpaper runs ApplyWallpaperTask, which then shows that network's interstitial or closes the
 * activity. The counters failureCount and appLovinRetryCount are shared by the ad callbacks here:
 * the first caps reloads and the second sets the retry delay.
 */
package com.galretra.development;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.oman27.wallpaperfreefire.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lib.cropper.wallpaper.CropImageView;

import ads.UnityLoadRetryListener;

public class SetAsWallpaperActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the IMAGE_URL extra and passed to the image loader there.
     */
    public String imageUrl;
    public Toolbar toolbar;
    /**
     * Receives the loaded bitmap. Every action here reads getCroppedImage from it at the moment it
     * runs, so each save or wallpaper uses the crop as it is then.
     */
    public CropImageView cropView;
    public DisplayImageOptions displayOptions;
    /**
     * Null until the AdMob load callback delivers an ad, and set back to null when a load fails.
     * Every show path tests it for null first.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Replaced with a new instance on each loadStartAppAd call.
     */
    public StartAppAd startAppAd;
    /**
     * Replaced with a new instance on each loadAppLovinInterstitial call, so a listener attached
     * to the old one no longer applies.
     */
    public MaxInterstitialAd appLovinInterstitial;
    public static final int ZERO_INDEX = 0;
    /**
     * Shared by all networks' failure handlers. A reload is tried only while it is below 3, and it
     * keeps counting after that. It is never reset here, so from the fourth failure on no further
     * reloads happen for this activity.
     */
    public int failureCount = 0;
    /**
     * Exponent of the AppLovin retry delay. It rises on each load failure and returns to 0 on a
     * successful load.
     */
    public int appLovinRetryCount = 0;
    /**
     * Bridges the Unity load and show calls. It is true after a load succeeds, and false after a
     * load failure or once a show starts in the save flow.
     */
    public boolean unityAdReady = false;

    /**
     * Crops on a background thread, then applies the bitmap and runs the ad step on the UI thread.
     * A new instance is needed for each run.
     */
    public class ApplyWallpaperTask extends AsyncTask {

        public ProgressDialog progressDialog;
        public final SetAsWallpaperActivity activity = SetAsWallpaperActivity.this;

        public Context context;
        public Bitmap croppedBitmap = null;

        /**
         * The context is only used to own the progress dialog.
         */
        public ApplyWallpaperTask(Context context) {  //Constructor
            this.context = context;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The crop is taken off the UI thread. AsyncTask makes this field visible to
            // onPostExecute, which reads it.
            croppedBitmap = cropView.getCroppedImage();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the UI thread once doInBackground has returned, so setBitmap also runs on
            // the UI thread.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(SetAsWallpaperActivity.this.getApplicationContext());

            // An IOException from setBitmap is only logged and shows no toast. The ad flow below
            // runs either way.
            try {
                wallpaperManager.setBitmap(croppedBitmap);
                Toast.makeText(SetAsWallpaperActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The branch depends on adType and on whether that network's ad object exists. A
            // network whose ad is not ready, or is not allowed, dismisses the dialog and finishes
            // at once.
            if (admobInterstitial != null && MyApplication.adType.equals("admob")) {
                // The show is allowed only while the click limit is above the click count. For
                // example, a limit of 5 and a count of 5 skips the ad and finishes.
                if(MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                    SpecialsBridge.interstitialAdShow(admobInterstitial,SetAsWallpaperActivity.this);
                } else {
                    progressDialog.dismiss();
                    SetAsWallpaperActivity.this.finish();
                }
            } else if (startAppAd != null && MyApplication.adType.equals("startapp")) {
                if(startAppAd.isReady()) {
                    // The display listener receives this task instance.
                    startAppAd.showAd(new StartAppDisplayListener(this));
                } else {
                    progressDialog.dismiss();
                    SetAsWallpaperActivity.this.finish();
                }
            } else if(appLovinInterstitial != null && MyApplication.adType.equals("applovin")) {
                if(appLovinInterstitial.isReady()) {
                    appLovinInterstitial.showAd();
                    // The listener is attached after showAd. It replaces the one set in
                    // loadAppLovinInterstitial, so the backoff retry no longer applies to this
                    // instance.
                    appLovinInterstitial.setListener(new ApplovinAdListener(this));
                } else {
                    progressDialog.dismiss();
                    SetAsWallpaperActivity.this.finish();
                }
            } else if(MyApplication.adType.equals("unity")) {
                // The flag must be true, meaning a load succeeded since the last failure. A Unity
                // ad that is not loaded ends the activity here.
                if(unityAdReady) {
                    UnityAds.show(SetAsWallpaperActivity.this, "Interstitial_View", new UnityAdsShowListener(this));
                } else {
                    progressDialog.dismiss();
                    SetAsWallpaperActivity.this.finish();
                }
            }
            else {
                progressDialog.dismiss();
                SetAsWallpaperActivity.this.finish();
            }

            if (MyApplication.adType.equals("admob") && admobInterstitial != null) {
                // AdmobFullScreenCallback receives this task instance and is attached to the
                // interstitial shown above.
                admobInterstitial.setFullScreenContentCallback(new AdmobFullScreenCallback(this));
            } else {
                progressDialog.dismiss();
                SetAsWallpaperActivity.this.finish();
            }
        }

        @Override
        public void onPreExecute() {//can use UI thread here
            super.onPreExecute();
            // Shown on the UI thread before the background crop starts. Only this field lets
            // onPostExecute dismiss it.
            progressDialog = ProgressDialog.show(context, "Applying Wallpaper", "Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
    }

    /**
     * Purges native ads from MainActivity's shared list once the click count has reached the
     * limit. For example, a limit of 3 and a count of 3 purges them, while a count of 2 leaves the
     * list alone. A null list is skipped.
     */
    public void removeNativeAdsFromList() {
        if(MyApplication.maxTotalAdClick <= MyApplication.adClickCount && MainActivity.adItems != null) {
            // size() is read on each pass because removals shrink the list.
            for(int i=0;i<MainActivity.adItems.size();i++) {
                if(MainActivity.adItems.get(i) instanceof NativeAd) {
                    MainActivity.adItems.remove(i);
                    // stay on this index, the next item has moved into it
                    i--;
                }
            }
        }
    }

    /**
     * Returns true only when writing external storage is allowed now. On API 23 and above without
     * the grant, it shows an info dialog, fires the request and returns false. The caller then
     * stops, so the user must repeat the action after granting.
     */
    public boolean ensureStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PERMISSION: ","Permission is granted");
                return true;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(true)
                        .setTitle("REQUEST PERMISSION")
                        .setMessage("Need permission write to storage");
                AlertDialog alert = builder.create();
                alert.show();
                Log.v("PERMISSION: ","Permission is revoked");
                // Request code 1 tells this request apart from the one onCreate makes with
                // APP_PERMISSION_REQUEST_WRITE_EXT_STORAGE.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PERMISSION: ","Permission is granted");
            return true;
        }
    }

    /**
     * Loads one AdMob interstitial for the unit id in MyApplication. The result arrives later
     * through the callback, so admobInterstitial stays as it was until then.
     */
    public void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, MyApplication.adInterstitialViewId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(admobInterstitial);
                        // Kept in the field so the wallpaper task and the save action can show it
                        // later.
                        admobInterstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Clearing the field sends the show paths to their no-ad branches.
                        admobInterstitial = null;
                    }
                });

    }

    /**
     * Creates a fresh AppLovin interstitial, starts loading it, and attaches a listener that
     * retries failed loads with a growing delay.
     */
    public final void loadAppLovinInterstitial() {
        appLovinInterstitial = new MaxInterstitialAd(MyApplication.applovinInterstitialView, SetAsWallpaperActivity.this);
        appLovinInterstitial.loadAd();

        appLovinInterstitial.setListener(new MaxAdListener() {
            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error)
            {
                System.out.println("CEK APPLOVIN WPP FAIL DISPLAY : "+error.getMessage());
                // A failed display reloads the same instance at once, without delay or counting.
                appLovinInterstitial.loadAd();
            }
            @Override public void onAdDisplayed(final MaxAd ad) {
                System.out.println("CEK APPLOVIN WPP DISPLAY 1");
            }
            @Override public void onAdHidden(MaxAd ad) {
                System.out.println("CEK APPLOVIN WPP HIDDEN 1");
            }
            @Override public void onAdClicked(final MaxAd ad) {}

            @Override public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                System.out.println("CEK APPLOVIN WPP 1A : "+error.getMessage());
                appLovinRetryCount++;
                // The delay is 2^min(6, retries) seconds. The first failure waits 2 s, the third 8
                // s, and the sixth and every later one 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, appLovinRetryCount)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This reloads the same instance the handler was created for, through the
                        // field.
                        appLovinInterstitial.loadAd();
                    }
                }, delayMillis);
            }

            @Override public void onAdLoaded(final MaxAd ad) {
                // Resetting here restarts the next backoff sequence at 2 s.
                appLovinRetryCount = 0;
            }

        });
    }

    /**
     * Creates a new StartApp ad and loads it. Readiness is not recorded here; the show paths ask
     * isReady() instead.
     */
    public final void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // The CountDownTimer serves only as a 15 s delay: ticks are ignored and onFinish
                // reloads. No limit applies, so a network that keeps failing is retried every 15
                // s until the activity is destroyed.
                new CountDownTimer(1*15000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        if (!isDestroyed()) loadStartAppAd();
                    }
                }.start();
            }
        });
    }

    /**
     * Loads the Unity "Interstitial_View" placement and records the outcome in unityAdReady. On
     * failure it retries after a delay.
     */
    public final void loadUnityInterstitial() {
        UnityAds.load("Interstitial_View", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                unityAdReady = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                unityAdReady = false;
                // This uses the same delay pattern at 5 s, also stopping once the activity is
                // destroyed. unityAdReady stays false until a later load succeeds.
                new CountDownTimer(1*5000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        if (!isDestroyed()) loadUnityInterstitial();
                    }
                }.start();
            }
        });
    }

    /**
     * Writes the current crop to Pictures/<app name>/Image-<millis>.png and returns its absolute
     * path. Returns null when storage permission is not granted at the moment of the call or the
     * file cannot be written.
     */
    public final String saveCroppedImage() throws FileNotFoundException {
        // Without permission at this moment, nothing is written and null is returned. On API 23
        // and above the permission request is also fired.
        if(ensureStoragePermission()) {
            String timeStamp = System.currentTimeMillis() + "";
            // The folder is Pictures/<app name> in public external storage. mkdirs leaves an
            // existing folder as it is.
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + getString(R.string.app_name);
            File myDir = new File(root);
            myDir.mkdirs();
            if (imageUrl.endsWith(".")) {

            } else {

            }
            // The name carries the current time in milliseconds, so each save normally makes a new
            // file and never replaces an older save.
            String name = "Image-" + timeStamp + ".png";
            myDir = new File(myDir, name);
            System.out.println(myDir.getAbsolutePath());
            //if file exist then delete

            if (myDir.exists()) {
                // Only a file with the same millisecond name is deleted, so FileOutputStream
                // starts from an empty file.
                myDir.delete();
            }

            Log.i("LOAD", root + name);
            try (FileOutputStream out = new FileOutputStream(myDir)) {
                // Exceptions while writing are logged and null is returned, with no broadcast.
                // The stream is closed either way.
                Bitmap b = cropView.getCroppedImage();//GET YOUR BITMAP HERE
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // The media scanner broadcast makes the new file appear in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myDir)));
            return myDir.getAbsolutePath();
        }
        return null;
    }

    /**
     * Saves the crop, then offers it to apps that accept ACTION_ATTACH_DATA, for example to set it
     * as wallpaper or a contact photo. If saving returned null, nothing is launched.
     */
    public final void launchSetAsChooser() throws FileNotFoundException {
        String image = saveCroppedImage();
        if (image == null) return;
        System.out.println("PARSING : "+Uri.parse(image));
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(new File(image)), "image/*");
        intent.putExtra("mimeType", "image/*");
        // Lets the receiving app read the file URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        safeStartActivity(SetAsWallpaperActivity.this, Intent.createChooser(intent, "Set as:"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The set-as and share intents hand file:// URIs to other apps, which target 24+ refuses by default.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.layout_set_as_wallpaper);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Save or Set Image As Wallpaper");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This early request is advisory only. Each action checks the permission again through
        // ensureStoragePermission before it writes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    APP_PERMISSION_REQUEST_WRITE_EXT_STORAGE);
        }

        // Only the network named by adType starts loading. Any other value loads no ad, and the
        // show paths then take their no-ad branches.
        if(MyApplication.adType.equals("admob")) {
            loadAdmobInterstitial();
        } else if(MyApplication.adType.equals("startapp")) {
            loadStartAppAd();
        } else if(MyApplication.adType.equals("applovin")) {
            loadAppLovinInterstitial();
        } else if(MyApplication.adType.equals("unity")) {
            loadUnityInterstitial();
        }

        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing IMAGE_URL leaves imageUrl null.
        imageUrl = getIntent().getExtras().getString("IMAGE_URL");
        cropView = findViewById(R.id.CropImageView);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.ic_menu_camera);
        builder.showImageOnFail(R.drawable.ic_menu_gallery);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        // NONE decodes the image at full size, so the crop works on the original pixels.
        builder.imageScaleType(ImageScaleType.NONE);
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.bitmapConfig(bitmapConfig);
        // Honours EXIF orientation, so rotated photos appear upright in the crop view.
        builder.considerExifParams(true);
        builder.displayer(new FadeInBitmapDisplayer(50));
        displayOptions = builder.build();

        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(SetAsWallpaperActivity.this.getApplicationContext());
        // The shared ImageLoader singleton is initialised here with the default configuration
        // before its first use below.
        ImageLoader.getInstance().init(config);
        ImageLoader imageLoader = ImageLoader.getInstance();

        // Load image, decode it to Bitmap and return Bitmap to callback
        ImageLoadingListener listener = new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The crop view gets its image only here. If loading fails, the view is left
                // empty.
                cropView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        };

        // Loads asynchronously without an ImageView. The listener is the only way the bitmap
        // reaches cropView.
        imageLoader.loadImage(imageUrl, displayOptions, listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_set_wallpaper, menu);
        // Returning true shows the inflated share, save and set items.
        return true;
    }

    @Override
    public void onDestroy() {
        // The StartApp and Unity retry timers check isDestroyed() before reloading, which ends
        // those retry loops after this point.
        super.onDestroy();
    }

    /**
     * Handles the toolbar actions. It returns true for every item, including ones it does not
     * match.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        else if (id == R.id.share_img) {
            // Share saves a new file first, then offers it through ACTION_SEND with a file URI. A
            // failed save returns early without a chooser.
            if(ensureStoragePermission()) {
                String image = null;
                try {
                    image = saveCroppedImage();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (image == null) return true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
                safeStartActivity(SetAsWallpaperActivity.this, Intent.createChooser(share, "Share Image"));
            }
        }
        else if (id == R.id.save_img) {
            // Save writes the file and reports its path in a toast. It then runs the ad step but
            // leaves the activity open, unlike the wallpaper task.
            if(ensureStoragePermission()) {
                String image = null;
                try {
                    image = saveCroppedImage();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (image != null) Toast.makeText(SetAsWallpaperActivity.this, "Image is saved in\n" + image, Toast.LENGTH_LONG).show();

                // A missing ad object skips its network's branch and falls to the final else,
                // including for AppLovin and Unity types.
                if (admobInterstitial != null && MyApplication.adType.equals("admob")) {
                    if(MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                        SpecialsBridge.interstitialAdShow(admobInterstitial,SetAsWallpaperActivity.this);
                    }
                } else if (startAppAd != null && MyApplication.adType.equals("startapp")) {
                    if(startAppAd.isReady()) {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                // The flag shared with AppOpenAdManager is cleared when the ad
                                // closes, and a fresh ad is loaded for the next save.
                                AppOpenAdManager.isFullScreenAdShowing = false;
                                loadStartAppAd();
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                                AppOpenAdManager.isFullScreenAdShowing = true;
                            }

                            @Override
                            public void adClicked(Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                // A failed display reloads only while failureCount is below 3, so
                                // calls with counts 0, 1 and 2 reload and later ones do not.
                                if (failureCount < 3) {
                                    loadStartAppAd();
                                }
                                failureCount++;
                            }
                        });
                    } else {
                        // An ad that exists but is not ready counts as a failure under the same
                        // cap.
                        if (failureCount < 3) {
                            loadStartAppAd();
                        }
                        failureCount++;
                    }
                } else if (appLovinInterstitial != null && MyApplication.adType.equals("applovin")) {
                    if(appLovinInterstitial.isReady()) {
                        appLovinInterstitial.showAd();

                        // The listener replaces the backoff listener. After hiding, it creates a
                        // new instance through loadAppLovinInterstitial.
                        appLovinInterstitial.setListener(new MaxAdListener() {
                            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error)
                            {
                                System.out.println("CEK APPLOVIN WPP 2 : "+error.getMessage());
                                if (failureCount < 3) {
                                    loadAppLovinInterstitial();
                                }
                                failureCount++;
                            }
                            @Override public void onAdDisplayed(final MaxAd ad) {
                                System.out.println("CEK APPLOVIN WPP DISPLAY 2");
                                AppOpenAdManager.isFullScreenAdShowing = true;
                            }
                            @Override public void onAdHidden(MaxAd ad) {
                                System.out.println("CEK APPLOVIN WPP HIDDEN 2");
                                AppOpenAdManager.isFullScreenAdShowing = false;

                                loadAppLovinInterstitial();
                            }
                            @Override public void onAdClicked(final MaxAd ad) {}

                            @Override public void onAdLoadFailed(final String adUnitId, final MaxError error)
                            {
                                System.out.println("CEK APPLOVIN WPP 1 : "+error.getMessage());
                                // Load failures here create a new instance at once, bypassing both
                                // the backoff delay and the failureCount cap.
                                loadAppLovinInterstitial();
                            }

                            @Override public void onAdLoaded(final MaxAd ad) {

                            }

                        });
                    } else {
                        if (failureCount < 3) {
                            loadAppLovinInterstitial();
                        }
                        failureCount++;
                    }
                } else if(MyApplication.adType.equals("unity")) {
                    if(unityAdReady) {
                        UnityAds.show(SetAsWallpaperActivity.this, "Interstitial_View",new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                // The flag is cleared at show start, so a second save cannot show
                                // the same placement before a new load succeeds.
                                unityAdReady = false;
                                AppOpenAdManager.isFullScreenAdShowing = true;
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {

                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                                // A finished ad triggers the next load, which sets unityAdReady
                                // again on success.
                                loadUnityInterstitial();
                                AppOpenAdManager.isFullScreenAdShowing = false;
                            }

                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                                if (failureCount < 3) {
                                    loadUnityInterstitial();
                                }
                                failureCount++;
                            }
                        });
                    } else {
                        if (failureCount < 3) {
                            loadUnityInterstitial();
                        }
                        failureCount++;
                    }
                }
                else {
                    // Reached when the selected network has no ad object, or adType matches no
                    // network. Only the AdMob and StartApp types reload here.
                    if (failureCount < 3) {
                        if(MyApplication.adType.equals("admob")) {
                            loadAdmobInterstitial();
                        } else if(MyApplication.adType.equals("startapp")) {
                            loadStartAppAd();
                        }
                    }
                    failureCount++;
                }

                // The AdMob callback is attached on each save with a loaded ad. Clicks raise the
                // shared click count, and may purge native ads once the limit is reached.
                if(MyApplication.adType.equals("admob")) {
                    if (admobInterstitial != null) {
                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                // Counting the click here, then checking at once, means the click
                                // that reaches the limit also purges the native ads.
                                MyApplication.adClickCount++;
                                removeNativeAdsFromList();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                AppOpenAdManager.isFullScreenAdShowing = false;
                                loadAdmobInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                if (failureCount < 3) {
                                    loadAdmobInterstitial();
                                }
                                failureCount++;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AppOpenAdManager.isFullScreenAdShowing = true;
                            }
                        });
                    }
                }
            }
        }
        else if (id == R.id.set_img) {
            if(ensureStoragePermission()) {
                try {
                    launchSetAsChooser();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Purges on every pause, so once the click limit is reached, native ads are dropped before
        // the user returns to the list.
        removeNativeAdsFromList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the "Interstitial_Return" placement once when AppOpenAdManager has marked a return
        // ad as pending. The flag is cleared at show start, at completion and on failure, so it
        // shows only once per pending mark.
        if(MyApplication.adType.equals("unity")) {
            if (AppOpenAdManager.isUnityReturnPending) {
                UnityAds.show(SetAsWallpaperActivity.this, "Interstitial_Return",new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");
                        AppOpenAdManager.isFullScreenAdShowing = true;
                        AppOpenAdManager.isUnityReturnPending = false;
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        System.out.println("UNITY_CEK : HIDDEN RETURN");
                        AppOpenAdManager.isFullScreenAdShowing = false;
                        AppOpenAdManager.isUnityReturnPending = false;
                        // After the return ad completes or fails, the next one is loaded through
                        // the static loader.
                        SetAsWallpaperActivity.loadUnityReturnAd(SetAsWallpaperActivity.this);
                    }

                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                        System.out.println("UNITY_CEK : SHOW RETURN FAILED");
                        System.out.println("UNITY_CEK : "+unityAdsShowError.toString()+" | "+placementId+" | "+message);
                        AppOpenAdManager.isUnityReturnPending = false;
                        SetAsWallpaperActivity.loadUnityReturnAd(SetAsWallpaperActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Loads the Unity return placement with a retry listener bound to this activity. A null
     * activity throws at once, before any load is started.
     */
    public static void loadUnityReturnAd(SetAsWallpaperActivity activity) {
        Objects.requireNonNull(activity);
        UnityAds.load("Interstitial_Return", new UnityLoadRetryListener(activity));
    }

    /**
     * The View parameter is unused; it matches the signature a layout onClick handler needs. Each
     * call creates a new task, because an AsyncTask can execute only once.
     */
    public void setAsWallpaper(View v) throws IOException {
        //to set the cropped bitmap as wallpaper, calls an AsyncTask

        new ApplyWallpaperTask(this).execute("");
    }

    /**
     * Logs a marker line, then starts the intent from the given activity. A null intent returns
     * without starting anything.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Request code for the permission request made in onCreate.
     */
    static final int APP_PERMISSION_REQUEST_WRITE_EXT_STORAGE = 12345;
}
