/*
 * A full-screen activity that shows one wallpaper at a time from the shared MainActivity.adItems
 * list. The user can step forward and back through that list, skipping ad entries, or open the
 * wallpaper-setting screen for the current image. Depending on MyApplication.adType, onCreate
 * loads a banner and an interstitial from one of four ad networks, and each load path retries on
 * its own when it fails. The next and prev methods count steps in adCounter; once it reaches
 * MyApplication.intervalInterstitialView they call the matching show method, which runs a
 * countdown of about five seconds with toasts before showing the ad. The shared flag pendingAd and
 * the per-network countdown timer fields tie the show methods, navigation and onBackPressed
 * together.
 */
package com.galretra.development;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.concurrent.TimeUnit;

import ads.ImageViewerAdCallback;
import ads.ImageViewerBannerListener;
import ads.ImageViewerAdMobBannerListener;
import ads.ImageViewerMaxAdListener;
import ads.ImageViewerMaxListener;
import ads.ImageViewerStartAppListener;
import ads.ImageViewerUnityLoader;
import ads.ImageViewerUnityShowListener;
import ads.MainActivityAdHolder;

public class ImageViewer extends AppCompatActivity {

    public ZoomableImageView imageView;
    public ProgressBar loadingBar;
    public String imageUrl;

    /**
     * Used as the default POSITION_ID, the value adCounter is reset to, and the index that
     * navigation wraps around to.
     */
    public static final int ZERO = 0;
    public DisplayImageOptions displayOptions;
    public FrameLayout adContainer;
    /**
     * Index into MainActivity.adItems of the image on screen. It starts from the POSITION extra,
     * which defaults to 0 when absent, and is then moved by next and prev.
     */
    public int position;
    public Button nextButton,prevButton;
    public LinearLayout adLayout;

    /**
     * Recomputed at the start of next and prev from the current list size, because clearAdMobViews
     * can shrink the shared list while this activity is open.
     */
    public int lastIndex;
    public AdView adMobBanner;
    /**
     * Set once the delayed AdMob banner load has been posted, so that later ticks of
     * bannerLoadTimer do not post it again.
     */
    public boolean bannerScheduled = false;
    /**
     * The four per-network timers are non-null only while a pre-ad countdown is running, and
     * onBackPressed treats any non-null one as an ad in progress. bannerLoadTimer instead drives
     * the delayed AdMob banner and interstitial loads started in onCreate.
     */
    public CountDownTimer adMobTimer,startAppTimer,appLovinTimer,unityTimer, bannerLoadTimer;
    public InterstitialAd interstitialAd;
    /**
     * interstitialLoaded gates showAdMobInterstitial and is set when an AdMob load succeeds.
     * interstitialFailed is set when a load fails and makes that method reset adCounter instead of
     * counting up.
     */
    public boolean interstitialLoaded = false,interstitialFailed = false;
    /**
     * Navigation steps counted toward the next interstitial. It is compared against
     * MyApplication.intervalInterstitialView in next and prev.
     */
    public int adCounter = 0;
    public Toast toast,waitToast;
    public String adToastCountdown = "Ad will be shown in 5 seconds";
    /**
     * True from the start of a pre-ad countdown until its onFinish. While it is set, the show
     * methods start no second countdown and next and prev stop incrementing adCounter.
     */
    public boolean pendingAd = false;
    /**
     * Read by the AdMob countdown: when true, the per-second countdown toast is not shown.
     */
    public boolean toastShowed;
    public StartAppAd startAppAd;
    public MaxInterstitialAd appLovinInterstitial;
    public MaxAdView appLovinBanner;
    /**
     * Consecutive AppLovin interstitial load failures. It sets the backoff delay and is reset to 0
     * on a successful load.
     */
    public int retryAttempt;
    public boolean unityAdLoaded = false;
    public int unityBannerFailures;
    public BannerView unityBanner;
    public Banner startAppBanner;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is inflated into a
        // window that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_viewer);

        final Toolbar toolbar = findViewById(R.id.toolbar_view);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Needs MainActivity.adItems to be filled before this activity starts; an empty list gives
        // -1.
        lastIndex = MainActivity.adItems.size()-1;
        loadingBar = findViewById(R.id.loadImage);
        adLayout = findViewById(R.id.layoutAdViewer);
        adContainer = findViewById(R.id.ad_view_container);

        // Exactly one network is set up, chosen by the string in MyApplication.adType; any other
        // value just hides the ad area.
        if (MyApplication.adType.equals("admob")) {
            // AdMob ads are loaded only while the app-wide click count is below the configured
            // cap; otherwise the banner area is hidden right away.
            if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {

                // The timer runs for loadInterstitialViewAfter ms with one tick per second. The
                // banner is posted once loadBannerViewAfter ms have passed, and the interstitial
                // loads when the timer ends. Example: with 10000 and 3000, the threshold is 7000
                // ms remaining, so the first tick at or below 7000 (about 3 s in) posts the banner
                // and the interstitial loads at about 10 s.
                bannerLoadTimer = new CountDownTimer(MyApplication.loadInterstitialViewAfter, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        System.out.println("CEK TIMER ONTICK");
                        // Check if it's time to load the banner ad
                        if (millisUntilFinished <= (MyApplication.loadInterstitialViewAfter - MyApplication.loadBannerViewAfter) && !bannerScheduled) {
                            // Load the banner ad
                            System.out.println("CEK TIMER ONTICK - LOAD BANNER");
                            // Posting to adContainer defers the banner build to a later message on
                            // the UI thread, giving the container a chance to be laid out so
                            // loadAdMobBanner can read its width. The click cap is checked again
                            // because it may have been reached since the timer started.
                            adContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                                        loadAdMobBanner(ImageViewer.this);
                                    } else {
                                        adLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Set right after posting, not inside run, so a tick that arrives
                            // before the posted runnable runs does not post a second banner load.
                            bannerScheduled = true; // Ensure that banner is loaded only once
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Called when the timer is finished, load the interstitial ad here
                        System.out.println("CEK TIMER FINISH");
                        loadAdMobInterstitial();
                        // The timer is cancelled and nulled here so onBackPressed and onDestroy
                        // find no timer left to cancel.
                        bannerLoadTimer.cancel();
                        bannerLoadTimer = null;
                    }
                }.start();
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else if (MyApplication.adType.equals("startapp")) {
            // StartApp: the interstitial load starts first, then a banner is built with a listener
            // that receives this activity.
            loadStartAppAd();

            startAppBanner = new Banner(this, new ImageViewerBannerListener(this));
            startAppBanner.setGravity(Gravity.CENTER);
            startAppBanner.loadAd();
        } else if (MyApplication.adType.equals("applovin")) {
            loadAppLovinInterstitial();

            // The AppLovin banner uses the unit id from MyApplication, spans the container width
            // and reports to a listener that receives this activity.
            appLovinBanner = new MaxAdView(MyApplication.applovinBannerView, this);
            appLovinBanner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            appLovinBanner.setGravity(Gravity.CENTER);
            appLovinBanner.setListener(new ImageViewerMaxAdListener(this));
            appLovinBanner.loadAd();
        } else if (MyApplication.adType.equals("unity")) {
            // Unity: the interstitial and the banner each load with their own retry loop.
            loadUnityInterstitial();

            loadUnityBanner();
        } else {
            adLayout.setVisibility(View.GONE);
        }

        nextButton = findViewById(R.id.btnNext);
        prevButton = findViewById(R.id.btnPrev);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // These options are stored in displayOptions and reused by loadImageAt: disk caching on,
        // ARGB_8888, EXIF orientation applied, and a 50 ms fade-in.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.ic_menu_camera);
        builder.showImageOnFail(R.drawable.ic_menu_gallery);
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        // NONE asks the loader not to scale the decoded image, so full-resolution wallpapers take
        // their full bitmap memory.
        builder.imageScaleType(ImageScaleType.NONE);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        if (conf == null) throw new IllegalArgumentException("bitmapConfig can't be null");
        builder.bitmapConfig(conf);
        builder.considerExifParams(true);
        builder.displayer(new FadeInBitmapDisplayer(50));
        displayOptions = builder.build();

        imageView = findViewById(R.id.IMAGEID);
        // Tapping the image toggles the toolbar and navigation buttons
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbar.getVisibility() == View.VISIBLE) {
                    toolbar.setVisibility(View.GONE);
                    prevButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        });

        Intent i = getIntent();
        i.getStringArrayExtra("ZOOM_IMAGE_URL");
        i.getStringArrayExtra("ZOOM_IMAGE_CATEGORY");
        i.getIntExtra("POSITION_ID", ZERO);

        Bundle extras = i.getExtras();
        // With no extras, imageUrl stays null, and the loader shows the empty-URI drawable set in
        // the options above.
        if (extras == null) {
            imageUrl = null;
        } else {
            imageUrl = extras.getString("IMAGE_URL");
            position = extras.getInt("POSITION");
            extras.getInt("ITEM_PER_ADS");
        }

        // The configuration is built from the application context rather than the activity.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // The progress bar is shown when loading starts and hidden on completion. onLoadingFailed
        // does nothing, so on failure the bar keeps its current state while the fail drawable is
        // shown.
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView), displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingBar.setVisibility(View.VISIBLE);
            }
        }, null);

    }

    /**
     * Static and taking the viewer, so code outside this class can call it too; the Unity banner
     * fallback uses it. It builds an anchored adaptive banner sized to the container width in dp
     * and starts loading it. Attaching the view is left to ImageViewerAdMobBannerListener.
     */
    public static void loadAdMobBanner(ImageViewer viewer) {
        viewer.adMobBanner = new AdView(viewer);
        viewer.adMobBanner.setAdUnitId(MyApplication.adBannerViewId);

        Display display;

        // getDefaultDisplay on the WindowManager is used below Android R (API 30); from R on, the
        // activity's own getDisplay is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            display = viewer.getWindowManager().getDefaultDisplay();
        } else {
            display = viewer.getDisplay();
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width in pixels. It is 0 if the container has not been laid out yet.
        float widthPixels = viewer.adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        float density = outMetrics.density;
        // Converts pixels to dp and truncates. Example: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(viewer, adWidth);
        viewer.adMobBanner.setAdSize(adSize);
        viewer.adMobBanner.setAdListener(new ImageViewerAdMobBannerListener(viewer));
        AdRequest adRequest = new AdRequest.Builder().build();
        viewer.adMobBanner.loadAd(adRequest);
    }

    /**
     * Called from onPause for AdMob. It does nothing until the click cap is reached; after that it
     * removes AdMob native entries from the shared list, destroys the banner and hides the ad
     * area.
     */
    public void clearAdMobViews() {
        if (MyApplication.maxTotalAdClick <= MyApplication.adClickCount) {
            if (MainActivity.adItems != null) {
                for (int i = 0; i < MainActivity.adItems.size(); i++) {
                    if (MainActivity.adItems.get(i) instanceof NativeAd) {
                        // The post-decrement makes the loop check again the element that shifted
                        // into slot i. Example: [A, N, N, B] removes both N entries and leaves [A,
                        // B].
                        MainActivity.adItems.remove(i--);
                    }
                }
            }

            if (adContainer != null) {
                // Destroy and drop the AdMob banner
                if (adMobBanner != null) {
                    // destroy is called before the reference is dropped, so the banner releases
                    // its resources.
                    adMobBanner.destroy();
                    adMobBanner = null;
                }
                // Clear the adContainer of any leftover views
                adContainer.removeAllViews();
            }
            adLayout.setVisibility(View.GONE);
        }
    }

    public final void loadUnityBanner() {
        // Each call builds a fresh BannerView for placement "Banner_View" with a dynamic size, and
        // retries replace the field with a new view.
        unityBanner = new BannerView(this, "Banner_View", UnityBannerSize.getDynamicSize(this));
        unityBanner.load();
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                // This method is called when the ad is successfully loaded
                ViewGroup.LayoutParams containerParams = adContainer.getLayoutParams();
                // The container shrinks to the banner's width instead of filling its parent.
                containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                adContainer.setLayoutParams(containerParams);

                ViewGroup.LayoutParams layoutParams = adLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Adjust the top margin
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()
                    );
                }
                adLayout.setBackground(null);
                // The params are set again so the changed margin takes effect.
                adLayout.setLayoutParams(layoutParams);
                bannerAdView.setGravity(Gravity.CENTER);
                if (adContainer != null) {
                    adLayout.setBackgroundColor(Color.BLACK);
                    // Existing children are removed first, so a reloaded banner replaces the
                    // previous one instead of stacking under it.
                    adContainer.removeAllViews();
                    adContainer.addView(bannerAdView);
                }
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                // Retry after 3 seconds, falling back to AdMob after repeated failures
                System.out.println("UNITY_CEK BANNER : " + errorInfo.errorMessage);

                // A 3000 ms timer with empty ticks serves only as a delay before the retry.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Do nothing on tick
                    }

                    @Override
                    public void onFinish() {
                        // With unityXAdmob set, the failure count carries over for the life of the
                        // activity. The first failure retries Unity (count 1), and every later one
                        // loads AdMob instead (count >= 2). Without unityXAdmob, Unity is retried
                        // every 3 s with no limit.
                        if (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob) {
                            unityBannerFailures++;
                            if (unityBannerFailures < 2) {
                                System.out.println("TRY_LOAD VIEW UNITY "+unityBannerFailures);
                                loadUnityBanner();
                            } else {
                                System.out.println("TRY_LOAD VIEW ADMOB "+unityBannerFailures);
                                loadAdMobBanner(ImageViewer.this);
                            }
                        } else {
                            loadUnityBanner();
                        }
                    }
                }.start();
            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {
                // This method is called when the ad is clicked
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerAdView) {
                // This method is called when the user leaves the app after clicking on the ad
            }
        });
    }

    /**
     * On success, the ad is stored and interstitialLoaded is set. On failure, the field is nulled
     * and a new load is tried after 45 s. This repeats for as long as loads fail and the activity
     * is not destroyed.
     */
    public void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,MyApplication.adInterstitialViewId , adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(ImageViewer.this.interstitialAd);
                        // The stored ad is what showAdMobInterstitial shows, and
                        // interstitialLoaded lets that method start its countdown.
                        ImageViewer.this.interstitialAd = interstitialAd;
                        interstitialLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        super.onAdFailedToLoad(loadAdError);
                        interstitialAd = null;
                        interstitialFailed = true;

                        // Retry after 45 seconds
                        new CountDownTimer(45000, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (!isDestroyed()) loadAdMobInterstitial();
                            }
                        }.start();
                    }
                });
    }

    public final void loadAppLovinInterstitial() {
        // Each call replaces the field with a new MaxInterstitialAd and a new listener. Retries
        // inside the listener reuse this same instance.
        appLovinInterstitial = new MaxInterstitialAd(MyApplication.applovinInterstitialView, this);
        appLovinInterstitial.loadAd();
        appLovinInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Interstitial ad is ready; reset the retry counter
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Interstitial ad failed to load; retry with exponential backoff
                System.out.println("CEK APPLOVIN VIEWER 1A : "+error.getMessage());
                retryAttempt++;
                // The delay doubles per failure with an exponent capped at 6: 1st failure 2 s, 2nd
                // 4 s, 3rd 8 s, and 64 s from the 6th failure on.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // new Handler() binds to the looper of the thread running this callback, and the
                // reload runs there after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appLovinInterstitial.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                System.out.println("CEK APPLOVIN VIEWER DISPLAY 1");
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                System.out.println("CEK APPLOVIN VIEWER HIDDEN 1");
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                System.out.println("CEK APPLOVIN VIEWER FAIL DISPLAY : "+maxError.getMessage());
                // A failed display triggers an immediate reload without touching retryAttempt.
                appLovinInterstitial.loadAd();
            }
        });
    }

    public final void loadStartAppAd() {
        // Each call replaces startAppAd with a new instance. A failed load calls this method again
        // after 15 s, so loading repeats for as long as it fails.
        startAppAd = new StartAppAd(ImageViewer.this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad)
            {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad)
            {
                // Retry after 15 seconds
                new CountDownTimer(15000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        loadStartAppAd();
                    }
                }.start();
            }
        });
    }

    public final void loadUnityInterstitial() {
        // Loads placement "Interstitial_View". unityAdLoaded mirrors the last result, and failures
        // retry every 5 s with no limit.
        UnityAds.load("Interstitial_View", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Ad loaded successfully
                unityAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // Ad failed to load; retry after 5 seconds
                unityAdLoaded = false;

                new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        loadUnityInterstitial();
                    }
                }.start();
            }
        });
    }

    public static void loadUnityReturnAd(ImageViewer viewer) {
        // Loads the "Interstitial_Return" placement that onResume shows when
        // AppOpenAdManager.isUnityReturnPending is set.
        UnityAds.load("Interstitial_Return", new ImageViewerUnityLoader(viewer));
    }

    public void showAdMobInterstitial() {
        // A toast is built on every call, even when no countdown starts. The same toast is reused
        // by the ticks and by onBackPressed to report a cancelled ad.
        toast = Toast.makeText(ImageViewer.this, adToastCountdown, Toast.LENGTH_SHORT);

        // Show the ad if it's loaded.
        if (interstitialLoaded && !pendingAd) {
            pendingAd = true;

            // Count down before showing the ad
            adMobTimer = new CountDownTimer(5200, 1000) { // 5200 milliseconds with a tick interval of 1000 milliseconds (1 second)

                @Override
                public void onTick(long millisUntilFinished) {
                    // Update the Toast message with the remaining time
                    if (interstitialAd != null) {
                        if (!toastShowed) {
                            // The cast binds before the division, and integer division gives whole
                            // seconds. Example: 5200 ms left shows 5 and 4200 ms shows 4.
                            toast.setText("Ad will be shown in " + (int) millisUntilFinished / 1000 + " seconds");
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        // On the last tick, at 1000 ms or less, an "Ad shown" toast is added.
                        if (millisUntilFinished <= 1000) {
                            Toast.makeText(ImageViewer.this, "Ad shown", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Show the ad here
                    if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                        if (interstitialAd != null) {
                            SpecialsBridge.interstitialAdShow(interstitialAd, ImageViewer.this);
                        }
                    }

                    if (interstitialAd != null)
                        interstitialAd.setFullScreenContentCallback(new ImageViewerAdCallback(ImageViewer.this));

                    // Clearing pendingAd and the timer field lets the next interval start a new
                    // countdown and tells onBackPressed that no countdown is running.
                    pendingAd = false; // Reset pendingAd to false
                    toast.cancel();
                    adMobTimer = null;
                }
            };
            adMobTimer.start();

        } else if (interstitialFailed) {
            adCounter = ZERO; // Reset the counter
        } else {
            adCounter++; // Increment the counter if the condition isn't met
        }
    }

    public void showAppLovinInterstitial() {
        // Ready and idle starts a 5250 ms countdown. Ready but with a countdown already running
        // does nothing. Not ready resets the counter and starts a new load.
        if (appLovinInterstitial.isReady() && !pendingAd) {
            pendingAd = true;

            // Count down before showing the ad
            appLovinTimer = new CountDownTimer(5250, 1000) { // 5250 milliseconds with a tick interval of 1000 milliseconds (1 second)

                @Override
                public void onTick(long millisUntilFinished) {
                    // Update the Toast message with the remaining time
                    Toast.makeText(ImageViewer.this, "Ad will be shown in " + (int) millisUntilFinished / 1000 + " seconds", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinish() {
                    Toast.makeText(ImageViewer.this, "Ad shown", Toast.LENGTH_LONG).show();

                    // Readiness is checked again after the countdown; if the ad was lost
                    // meanwhile, a new load starts instead.
                    if (appLovinInterstitial.isReady()) {
                        appLovinInterstitial.showAd();
                        // This replaces the retry listener installed by loadAppLovinInterstitial,
                        // so later events for this instance go to ImageViewerMaxListener.
                        appLovinInterstitial.setListener(new ImageViewerMaxListener(ImageViewer.this));
                    } else {
                        loadAppLovinInterstitial();
                    }

                    pendingAd = false; // Reset pendingAd to false
                    appLovinTimer.cancel();
                    appLovinTimer = null;
                }
            };
            appLovinTimer.start();

        } else if (!appLovinInterstitial.isReady()) {
            adCounter = ZERO; // Reset the counter
            loadAppLovinInterstitial();
        }
    }

    public void showStartAppAd() {
        // Same three outcomes as the AppLovin path. Here onFinish shows the ad without checking
        // readiness again.
        if (startAppAd.isReady() && !pendingAd) {
            pendingAd = true;

            // Count down before showing the ad
            startAppTimer = new CountDownTimer(5250, 1000) { // 5250 milliseconds with a tick interval of 1000 milliseconds (1 second)

                @Override
                public void onTick(long millisUntilFinished) {
                    // Update the Toast message with the remaining time
                    Toast.makeText(ImageViewer.this, "Ad will be shown in " + (int) millisUntilFinished / 1000 + " seconds", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinish() {
                    Toast.makeText(ImageViewer.this, "Ad shown", Toast.LENGTH_LONG).show();

                    // The show listener receives the activity.
                    startAppAd.showAd(new ImageViewerStartAppListener(ImageViewer.this)); // show the ad

                    pendingAd = false; // Reset pendingAd to false
                    startAppTimer.cancel();
                    startAppTimer = null;
                }
            };
            startAppTimer.start();

        } else if (!startAppAd.isReady()) {
            adCounter = ZERO; // Reset the counter
            loadStartAppAd();
        }
    }

    public void showUnityInterstitial() {
        // Same three outcomes, keyed on unityAdLoaded. The flag is checked again at finish and a
        // reload starts if it was cleared.
        if (unityAdLoaded && !pendingAd) {
            pendingAd = true;

            // Count down before showing the ad
            unityTimer = new CountDownTimer(5250, 1000) { // 5250 milliseconds with a tick interval of 1000 milliseconds (1 second)

                @Override
                public void onTick(long millisUntilFinished) {
                    // Update the Toast message with the remaining time
                    Toast.makeText(ImageViewer.this, "Ad will be shown in " + (int) millisUntilFinished / 1000 + " seconds", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinish() {
                    Toast.makeText(ImageViewer.this, "Ad shown", Toast.LENGTH_LONG).show();

                    if (unityAdLoaded) {
                        // The show listener receives the activity.
                        UnityAds.show(ImageViewer.this, "Interstitial_View", new ImageViewerUnityShowListener(ImageViewer.this));
                    } else {
                        loadUnityInterstitial();
                    }

                    pendingAd = false; // Reset pendingAd to false
                    unityTimer.cancel();
                    unityTimer = null;
                }
            };
            unityTimer.start();

        } else if (!unityAdLoaded) {
            adCounter = ZERO; // Reset the counter
            loadUnityInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        System.out.println("CEK TOMBOL BACK");
        // Only the four pre-ad countdowns count as an ad in progress; bannerLoadTimer on its own
        // does not block leaving.
        if (adMobTimer != null || startAppTimer != null || appLovinTimer != null || unityTimer != null) {
            // When cannotBack is set, the back press is swallowed with a centered toast, and the
            // countdown keeps running and shows its ad.
            if (MyApplication.cannotBack) {
                waitToast = Toast.makeText(ImageViewer.this, "Please wait...", Toast.LENGTH_LONG);
                waitToast.setGravity(Gravity.CENTER, 0, 0);
                waitToast.show();
            } else {
                if (adMobTimer != null) {
                    adMobTimer.cancel();
                    adMobTimer = null;
                    // toast is non-null here because adMobTimer is only created inside
                    // showAdMobInterstitial, after toast has been assigned.
                    toast.setText("Ad canceled");
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }

                if (bannerLoadTimer != null) {
                    System.out.println("CEK TOMBOL BACK CANCEL");
                    // Cancelled so its onFinish does not load an interstitial for an activity that
                    // is finishing.
                    bannerLoadTimer.cancel();
                    bannerLoadTimer = null;
                }

                if (startAppTimer != null) {
                    startAppTimer.cancel();
                    startAppTimer = null;
                    System.out.println("CEK TOMBOL BACK NULL");
                }

                if (appLovinTimer != null) {
                    appLovinTimer.cancel();
                    appLovinTimer = null;
                    System.out.println("CEK TOMBOL BACK NULL");
                }

                if (unityTimer != null) {
                    unityTimer.cancel();
                    unityTimer = null;
                    System.out.println("CEK TOMBOL BACK NULL");
                }
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Passes the current imageUrl, which loadImageAt updates after each navigation, to the
            // wallpaper screen.
            case R.id.set_wallpaper:
                Intent intent = new Intent(getApplicationContext(), SetAsWallpaperActivity.class);
                intent.putExtra("IMAGE_URL", imageUrl);
                ImageViewer.this.startActivitySafely(ImageViewer.this, intent);
                break;
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, so the same countdown and
                // cannotBack rules apply.
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused while the activity is not in the foreground and resumed in
        // onResume.
        if (adMobBanner != null) {
            adMobBanner.pause();
        }

        if (MyApplication.adType.equals("admob")) {
            // For AdMob, every pause checks the click cap; once it has been reached, ads are
            // cleared from this screen.
            clearAdMobViews();
        }
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.resume();
        }

        if (MyApplication.adType.equals("unity")) {
            // A pending Unity return ad is shown when the user comes back. The flag is cleared on
            // start, on failure and on completion, and after a failure or a completion a new
            // return ad is loaded.
            if (AppOpenAdManager.isUnityReturnPending) {
                UnityAds.show(this, "Interstitial_Return", new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        System.out.println("UNITY_CEK : SHOW RETURN FAILED");
                        System.out.println("UNITY_CEK : "+error.toString()+" | "+placementId+" | "+message);
                        AppOpenAdManager.isUnityReturnPending = false;
                        ImageViewer.loadUnityReturnAd(ImageViewer.this);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");
                        // isFullScreenAdShowing stays true until onUnityAdsShowComplete clears it.
                        AppOpenAdManager.isFullScreenAdShowing = true;
                        AppOpenAdManager.isUnityReturnPending = false;
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        System.out.println("UNITY_CEK : HIDDEN RETURN");
                        AppOpenAdManager.isFullScreenAdShowing = false;
                        AppOpenAdManager.isUnityReturnPending = false;
                        ImageViewer.loadUnityReturnAd(ImageViewer.this);
                    }
                });
            }
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adMobBanner != null) {
            // Releases whichever banners this activity created; the null checks cover the networks
            // that were not used.
            adMobBanner.destroy();
        }

        if (appLovinBanner != null) {
            appLovinBanner.destroy();
        }
        if (unityBanner != null) {
            unityBanner.destroy();
        }
        if (bannerLoadTimer != null) {
            // Stops the delayed AdMob loads so they cannot fire after the activity is destroyed.
            bannerLoadTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Moves forward one entry, counts the step toward an interstitial, steps over one ad entry if
     * it lands on one, wraps past the end to 0, and then loads that image.
     */
    public void next(View v){
        lastIndex = MainActivity.adItems.size()-1;
        position++;

        // Steps taken during a countdown are not counted, so the next ad is not already due when
        // this one finishes.
        if (!pendingAd) {adCounter++;}
        // Each network has its own show method, and only AdMob also checks the click cap here.
        if (adCounter >= MyApplication.intervalInterstitialView) {
            if (MyApplication.adType.equals("admob")) {
                if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                    showAdMobInterstitial();
                }
            } else if (MyApplication.adType.equals("startapp")) {
                showStartAppAd();
            } else if (MyApplication.adType.equals("applovin")) {
                showAppLovinInterstitial();
            } else if (MyApplication.adType.equals("unity")) {
                showUnityInterstitial();
            }
        }

            // Past the end wraps to the first entry; the wrapped entry is not checked for ads.
            if (position > lastIndex) {
                position = ZERO;
            } else if (position <= lastIndex) {
                // Skip ad entries
                if ((MainActivity.adItems.get(position) instanceof NativeAd) || (MainActivity.adItems.get(position) instanceof NativeAdDetails)
                        || (MainActivity.adItems.get(position) instanceof MaxNativeAdView)
                        || (MainActivity.adItems.get(position) instanceof String)
                ) {
                    position++;
                    if (position > lastIndex) {
                        position = ZERO;
                    }
                }
            }

        // A last guard that keeps position inside the list before it is loaded.
        if (position > lastIndex){
            position = ZERO;
        }

        System.out.println("CEK POSISI NEXT : "+position);
        loadImageAt(position);
    }

    /**
     * Moves back one entry, wrapping from 0 to the last index, counts the step the same way as
     * next, steps back over one ad entry, and loads that image.
     */
    public void prev(View v){
        lastIndex = MainActivity.adItems.size()-1;
        if (position <= ZERO) {
            position = lastIndex;
        } else {
            position--;
        }

        if (!pendingAd) {adCounter++;}
        if (adCounter >= MyApplication.intervalInterstitialView) {
            if (MyApplication.adType.equals("admob")) {
                if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                    showAdMobInterstitial();
                }
            } else if (MyApplication.adType.equals("startapp")) {
                showStartAppAd();
            } else if (MyApplication.adType.equals("applovin")) {
                showAppLovinInterstitial();
            } else if (MyApplication.adType.equals("unity")) {
                showUnityInterstitial();
            }
        }

        // Example: for [img0, ad1, img2], moving back from 2 lands on 1 and is pushed on to 0.
        if (position <= lastIndex && position >= ZERO) {
            // Skip ad entries
            if ((MainActivity.adItems.get(position) instanceof NativeAd) || (MainActivity.adItems.get(position) instanceof NativeAdDetails)
                    || (MainActivity.adItems.get(position) instanceof MaxNativeAdView)
                    || (MainActivity.adItems.get(position) instanceof String)
            ){
                position--;
            }
        } else if (position <= ZERO) {
            if ((MainActivity.adItems.get(lastIndex) instanceof NativeAd) || (MainActivity.adItems.get(lastIndex) instanceof NativeAdDetails)
                    || (MainActivity.adItems.get(lastIndex) instanceof MaxNativeAdView)
                    || (MainActivity.adItems.get(lastIndex) instanceof String)
            ){
                position = lastIndex-1;
            } else {
                position = lastIndex;
            }
        }

        System.out.println("CEK POSISI PREV : "+position);
        loadImageAt(position);
    }

    /**
     * The entry at the index is cast to MainActivityAdHolder, so it must not be an ad or String
     * entry. Its photo is appended to wallpapersBaseUrl, and the result becomes imageUrl for
     * "Set wallpaper".
     */
    public void loadImageAt(int index){
        //load link image
        String photoUrl = ((MainActivityAdHolder) MainActivity.adItems.get(index)).photo;
        ImageViewer.this.getResources().getIdentifier(photoUrl, "drawable",
                getPackageName());
        // The base URL and the photo name are joined with no separator added, so any slash must
        // already be part of one of them.
        imageUrl = MyApplication.wallpapersBaseUrl+""+photoUrl;

        // Uses the same display options and progress-bar handling as the first load in onCreate.
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView), displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingBar.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    /**
     * Static so it can be called with any activity. A null intent is ignored; otherwise the
     * activity is started after a fixed debug log line.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
