package com.galretra.development;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.oman27.wallpaperfreefire.R;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;

import org.json.JSONException;
import org.json.JSONObject;

import ads.ConsentInfoUpdateFailureListener;
import ads.ConsentInfoUpdateSuccessListener;
import ads.MainActivityAdHolder;
import ads.NativeAdLoadListener;
import ads.NativeAdLoadedListener;
import ads.NativeAdManager;
import ads.RemoteConfigCompleteListener;
import ads.SplashAdCountdown;
import ads.SplashAdLoadCallback;
import ads.SplashCountdownTimer;
import ads.SplashInterstitialCallback;
import ads.SplashProgressTask;
import ads.SplashStartAppListener;
import ads.SplashTimeoutTimer;
import ads.StartAppAdEventListener;

/**
 * This is the activity responsible for:
 * - displaying the splash screen
 * - asking for user consent (UMP)
 * - loading ads (AdMob, StartApp, AppOpen)
 * - loading Firebase Remote Config
 * - preparing wallpaper data and launching MainActivity
 */
public class SplashActivity extends AppCompatActivity {

    // -----------------------------------------------------------------------
    // UI components
    // -----------------------------------------------------------------------

    /** Displays percentage loading text (0 -> 100 style). */
    public TextView loadingText;

    /** Shown when there is no internet connection. */
    public ImageView noInternetIcon;

    /** Shows spinner/progress during splash display. */
    public ProgressBar progressBar;


    // -----------------------------------------------------------------------
    // Loading state tracking
    // -----------------------------------------------------------------------

    public static final int INITIAL_PROGRESS = 0;
    /**
     * Long integer division drives this value; the final countdown and the progress timer both
     * write it, and both clamp it.
     */
    public long progress = 0L; // visual fake progress 0..100
    public boolean progressFinished = false;


    // -----------------------------------------------------------------------
    // UMP consent
    // -----------------------------------------------------------------------

    public ConsentInformation consentInfo;
    public ConsentForm consentForm;


    // -----------------------------------------------------------------------
    // StartApp
    // -----------------------------------------------------------------------

    public StartAppAd startAppAd;
    /**
     * When true, loadAssets sets startAppAd to null, so every wallpaper holder is built without a
     * StartApp ad.
     */
    public boolean noStartAppAd;


    // -----------------------------------------------------------------------
    // AdMob
    // -----------------------------------------------------------------------

    public InterstitialAd interstitialAd;

    // basic AdRequest reused for loading splash ads
    public AdRequest adRequest;
    public boolean interstitialLoaded;
    /** Set when the splash interstitial failed to load, so the countdown stops waiting for it. */
    public boolean interstitialFailed;

    // app open ad callback + failed flag
    public AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    /**
     * Only the app open failure callback sets this. Together with appOpenAdReady it tells the
     * progress timer that the app open outcome is known.
     */
    public boolean appOpenFailed;


    // -----------------------------------------------------------------------
    // Countdown / timers
    // -----------------------------------------------------------------------

    // used while the splash is waiting for ads / assets to finish loading
    public CountDownTimer progressTimer = null;

    // checks every 500 ms whether Firebase Remote Config can be fetched
    public CountDownTimer firebaseTimer = null;
    public boolean remoteConfigFetched;

    // waits for StartApp interstitial ready
    public CountDownTimer startAppTimer = null;

    // waits up to 10 s for the splash interstitial
    public CountDownTimer interstitialTimer = null;

    // the last final countdown that launchMainActivity started
    public CountDownTimer finalCountdownTimer = null;


    // -----------------------------------------------------------------------
    // Splash / AppOpen control
    // -----------------------------------------------------------------------

    public boolean splashDone = false;
    /**
     * Read by both CountDown.onFinish and the progress timer. The failure callback clears it.
     */
    public boolean appOpenAdReady = false;
    /**
     * Only consulted when appOpenAdReady is true. While it stays false, CountDown.onFinish leaves
     * the splash open.
     */
    public boolean canLaunchMain = false;

    public Handler handler = new Handler();


    // -----------------------------------------------------------------------
    // Navigation target
    // -----------------------------------------------------------------------

    public Intent mainIntent;


    // -----------------------------------------------------------------------
    // App-level singletons / env
    // -----------------------------------------------------------------------

    public MyApplication app;

    // timeout timer for old devices fallback (<21)
    public Runnable runnable;
    public Handler handlerTimeout;


    /**
     * Checks if device has internet connection (any kind: Wi-Fi, mobile, etc).
     */
    public final boolean isNetworkAvailable() {
        // Only the presence of an active network is checked. Its connected state is not read.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // if getActiveNetworkInfo() is null => offline
        return connectivityManager.getActiveNetworkInfo() != null;
    }


    /**
     * Countdown timer before actually launching MainActivity.
     * This gives a little extra time for ads to be ready.
     */
    public class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // If we still don't have internet, simulate slower progress 1..24
            if (!SplashActivity.this.isNetworkAvailable()) {
                // Offline the tick is 24 ms: 2500 ms left gives 1, and 100 ms left gives 2400/24+1
                // = 101, which the clamp below turns into 100. Online ticks 800 ms apart give 97,
                // 98, 99, 100.
                progress = (2500 - millisUntilFinished) / 24 + 1;
            } else {
                // If we have internet, finish fast 97..100
                progress = (2500 - millisUntilFinished) / 800 + 97;
            }

            // lock UI on 100 and show ^_^ if reached
            if (progress >= 100) {
                progress = 100;
                loadingText.setText("^_^");
            } else {
                loadingText.setText(String.valueOf(progress));
            }
        }

        @Override
        public void onFinish() {

            // onFinish can run without a final onTick, so 100 and the face text are set here as
            // well.
            progress = 100;
            loadingText.setText("^_^");

            // Set before the branch, so it is true even when navigation is held back below.
            splashDone = true;

            // With an app open ad ready and canLaunchMain false, nothing is started and the
            // activity stays open.
            if (appOpenAdReady) {
                // if AppOpen was successfully queued, we'll handle the launching
                // but only if we are allowed to leave (canLaunchMain later true)
                if (canLaunchMain) {
                    handler.removeCallbacks(null);
                    // The flag onCreate set to true for the splash is cleared before MainActivity
                    // starts.
                    AppOpenAdManager.isAdBlocked = false;
                    safeStartActivity(SplashActivity.this, mainIntent);
                    // finish() keeps the splash out of the back stack.
                    finish();
                }
            } else {
                // no AppOpen ad ready => just go
                handler.removeCallbacks(null);
                AppOpenAdManager.isAdBlocked = false;
                safeStartActivity(SplashActivity.this, mainIntent);
                finish();
            }
        }

        // Safedk style wrapper for starting activity
        public static void safeStartActivity(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            // A null intent starts nothing, but the caller still calls finish(), so the splash
            // closes with no next screen.
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Ask user for UMP consent.
     */
    public static void requestConsent(SplashActivity activity) {

        // SET CONSENT PARAMS
        ConsentRequestParameters.Builder consentRequestParams =
                new ConsentRequestParameters.Builder();
        consentRequestParams.setTagForUnderAgeOfConsent(false);

        ConsentRequestParameters newParams = consentRequestParams.build();

        activity.consentInfo = UserMessagingPlatform.getConsentInformation(activity);

        // requesting UMP consent update w/ success / failure handlers
        activity.consentInfo.requestConsentInfoUpdate(
                activity,
                newParams,
                new ConsentInfoUpdateSuccessListener(activity),
                new ConsentInfoUpdateFailureListener(activity)
        );
    }

    /**
     * Kick off all ad loading flows:
     * - AppOpen
     * - AdMob interstitial (main splash interstitial)
     * - AdMob native preloading
     * - StartApp fallback
     */
    public static void loadAds(SplashActivity activity) {

        // if offline, just skip to MainActivity after timers
        if (!(activity.isNetworkAvailable())) {

            // Offline, holders are built with isAdLoaded false and the 2.5 s final countdown
            // starts. No ad request is made.
            activity.loadAssets(activity.interstitialAd, false);
            activity.launchMainActivity();

        } else if ((MyApplication.adType).equals("admob")) {

            // preload AppOpen ad
            activity.loadAppOpenAd();

            // basic AdRequest for interstitial
            activity.adRequest = new AdRequest.Builder().build();

            // old Android only: use timeout-based loading
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                // Below API 21 a SplashProgressTask is posted 250 ms later. Its reference is kept
                // in runnable and handlerTimeout.
                activity.handlerTimeout = new Handler();

                Runnable timeoutRunnable = new SplashProgressTask(activity);
                activity.runnable = timeoutRunnable;

                activity.handlerTimeout.postDelayed(timeoutRunnable, 250L);

                // This branch uses SplashAdLoadCallback; API 21 and up use
                // SplashInterstitialCallback.
                InterstitialAd.load(
                        activity,
                        MyApplication.adInterstitialHomeId,
                        activity.adRequest,
                        new SplashAdLoadCallback(activity)
                );

            } else {

                // modern Android path
                InterstitialAd.load(
                        activity,
                        MyApplication.adInterstitialHomeId,
                        activity.adRequest,
                        new SplashInterstitialCallback(activity)
                );

                // if interstitialAd is still null after starting load,
                // wait up to ~10s in a countdown timer (fullscreen home ad)
                if ((activity.interstitialAd) == null) {

                    // InterstitialAd.load returns before its callback runs. Unless an earlier load
                    // set the field, interstitialAd is still null here, and this 10 s timer with
                    // 200 ms ticks takes over.
                    activity.interstitialTimer =
                            new SplashAdCountdown(activity, 10000L, 200L)
                                    .start();

                } else {
                    System.out.println("INTERS null");

                    // if it's already loaded, go directly to preparing assets/native flow
                    activity.loadAssets(activity.interstitialAd, true);
                    // Native setup also starts the progress timer that ends in launchMainActivity.
                    activity.setupNativeAds();
                }
            }

        } else if (((MyApplication.adType).equals("unity"))
                && MyApplication.unityXAdmob) {

            // if unity IDs configured with admob bridging:
            activity.loadAppOpenAd();

            // set assets anyway
            activity.loadAssets(activity.interstitialAd, false);
            activity.setupNativeAds();

        } else if ((MyApplication.adType).equals("startapp")) {

            // StartApp interstitial request
            activity.startAppAd = new StartAppAd(activity);

            activity.startAppAd.loadAd(
                    new SplashStartAppListener(activity)
            );

            // wait up to 5 seconds for StartApp ad ready
            activity.startAppTimer =
                    new SplashTimeoutTimer(
                            activity,
                            5000L,
                            100L,
                            5000L
                    ).start();
        }
    }

    public static void startProgressTimer(SplashActivity activity, boolean isFirstRun) {
        activity.progressTimer = new SplashCountdownTimer(activity, 2500L, 26L, 2500L, isFirstRun).start();
    }

    /**
     * Build adItems list for MainActivity / wallpapers:
     * Each entry includes name / photo / ad reference
     */
    public final void loadAssets(InterstitialAd interstitialAd, boolean isAdLoaded) {
        System.out.println("INTERS CEK");

        // Entries are appended to the static MainActivity.adItems. Nothing is cleared first, so a
        // second call adds every wallpaper again.
        try {
            // All three keys must exist in cachedJson. A missing key throws JSONException and
            // skips the whole build.
            MyApplication.wallpapersBaseUrl = MyApplication.cachedJson.getString("url_assets");
            MyApplication.thumbnailsBaseUrl = MyApplication.cachedJson.getString("url_thumbnails");
            MyApplication.wallpaperList = MyApplication.cachedJson.getJSONArray("asset_list");

            // Create a list of adItems (wallpapers / ad slots)
            for (int i = 0; i < MyApplication.wallpaperList.length(); i++) {

                // Fetch a wallpaper information
                JSONObject info = MyApplication.wallpaperList.getJSONObject(i);
                // A wallpaper lacking name or photo throws. Holders already added for earlier
                // entries stay in adItems, and later entries are never added.
                String assetName = info.getString("name");
                String assetLocation = info.getString("photo");

                // Wrap the wallpaper together with the ad it should show
                MainActivityAdHolder mainActivityAdHolder;

                if ((MyApplication.adType).equals("startapp")) {

                    if (SplashActivity.this.noStartAppAd) {
                        SplashActivity.this.startAppAd = null;
                    }

                    StartAppAd currentStartAppAd = SplashActivity.this.startAppAd;
                    // Here the loaded flag comes from whether a StartApp object exists, not from
                    // isAdLoaded.
                    mainActivityAdHolder = new MainActivityAdHolder(
                            assetName,
                            assetLocation,
                            currentStartAppAd,
                            currentStartAppAd != null
                    );

                } else if ((MyApplication.adType).equals("admob")) {

                    mainActivityAdHolder = new MainActivityAdHolder(
                            assetName,
                            assetLocation,
                            interstitialAd,
                            isAdLoaded
                    );

                } else {

                    // Any other ad type, unity included, gets the same holder as admob.
                    mainActivityAdHolder = new MainActivityAdHolder(
                            assetName,
                            assetLocation,
                            interstitialAd,
                            isAdLoaded
                    );
                }

                MainActivity.adItems.add(mainActivityAdHolder);
            }


        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message.
            Log.e(MainActivity.class.getName(), "Unable to parse JSON file.", e);
        }
    }


    /**
     * Prepare native ads (for grid / feed) depending ad type.
     */
    public final void setupNativeAds() {

        long timerDuration;

        NativeAdManager adsManager =
                new NativeAdManager(SplashActivity.this.getBaseContext());

        // Load the native ads of the configured network
        // through the NativeAdManager class.
        if ((MyApplication.adType).equals("admob")
                || ((MyApplication.adType).equals("unity")
                && MyApplication.unityXAdmob)) {

            // if bidding is enabled, special load path
            if ((MyApplication.adBiddingForNative)) {

                // The native list is emptied before loading. A null list is left null.
                if (MainActivity.nativeAds != null) {
                    if ((MainActivity.nativeAds).size() > 0) {
                        (MainActivity.nativeAds).clear();
                    }
                }

                adsManager.adLoader =
                        new AdLoader.Builder(
                                adsManager.context,
                                MyApplication.adNativeId
                        ).forNativeAd(
                                new NativeAdLoadedListener(adsManager)
                        ).withAdListener(
                                new NativeAdLoadListener(adsManager)
                        ).build();

                adsManager.loadFacebookNativeAd();

            } else {

                adsManager.loadNativeAds(true);
            }

        } else if ((MyApplication.adType).equals("startapp")) {

            // maxAdCount is whatever the manager already holds. Only the applovin branch here sets
            // it.
            adsManager.startAppNativeAd = new StartAppNativeAd(adsManager.context);

            NativeAdPreferences nativeAdPrefs =
                    new NativeAdPreferences()
                            .setAdsNumber(adsManager.maxAdCount)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2);

            adsManager.startAppNativeAd.loadAd(
                    nativeAdPrefs,
                    new StartAppAdEventListener(adsManager)
            );

        } else if ((MyApplication.adType).equals("applovin")) {

            // jumlahNative sets how many native slots are injected. Zero or less marks ads ready
            // with none inserted.
            adsManager.maxAdCount = (MyApplication.jumlahNative);

            // no native ads wanted in the grid
            if ((adsManager.maxAdCount) <= 0) {
                adsManager.adsReady = Boolean.TRUE;
            } else {

                // Integer step = size/max + 1. With 20 items and 4 ads: 24/4 = 6. With 3 ads: 23/3
                // = 7, which is made even below to 6.
                int indexStep =
                        ((MainActivity.adItems).size() + adsManager.maxAdCount)
                                / adsManager.maxAdCount;

                // Odd steps are lowered by one, so the step is always even. A step of 1 becomes 0.
                if ((indexStep % 2) == 1) {
                    indexStep = indexStep + -1;
                }

                // A single ad goes to the middle index, made even: 20 items gives 10, and 22 items
                // gives 11, lowered to 10. The step computed above is unused here.
                if (adsManager.maxAdCount == 1) {
                    // only one ad => put at middle
                    indexStep = ((MainActivity.adItems).size() / 2) % 2 == 0
                            ? (MainActivity.adItems).size() / 2
                            : ((MainActivity.adItems).size() / 2) - 1;

                    // adItems now holds both MainActivityAdHolder objects and these strings. The
                    // number in each string is the index it was inserted at.
                    MainActivity.adItems.add(indexStep, "Native Applovin " + indexStep);

                } else {

                    int nextIndex = indexStep;
                    int injected = 0;

                    // size() is re-read on each pass, so inserts extend the loop. Inserting at i
                    // pushes the item that was at i one place on.
                    for (int i = 0; i < (MainActivity.adItems).size(); i++) {
                        if (i == nextIndex) {
                            if (injected < adsManager.maxAdCount) {
                                System.out.println("CEK AXB : " + injected + " | " + i);

                                MainActivity.adItems.add(i, "Native Applovin " + i);

                                injected += 1;
                                nextIndex = nextIndex + indexStep;

                                // keep offset variety (even/odd hack)
                                if ((nextIndex - i) % 2 == 0) {
                                    // The step is even, so this always fires and the real gap is
                                    // step - 1. With step 6 on 20 items and 4 ads, inserts land at
                                    // 6, 11, 16 and 21. With step 0 (fewer items than ads), one ad
                                    // goes to index 0 and nextIndex becomes -1, so no more follow.
                                    nextIndex = nextIndex + -1;
                                }
                            }
                        }
                    }
                }

                // Injection above runs synchronously, so the progress timer sees the finished
                // list.
                adsManager.adsReady = true;
            }
        } // ad type applovin end

        // set timeoutDuration depending on device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 13 s on API 21 and up, 6.8 s below. Below 21 only onFinish leads on, since onTick
            // navigates only on 21 and up.
            timerDuration = 13000L;
        } else {
            timerDuration = 6800L;
        }

        // Copied into a final local so the anonymous timer can read it.
        final long finalTimeoutDuration = timerDuration;

        // This timer controls "fake progress bar" while ads load
        progressTimer = new CountDownTimer(timerDuration, 200) {

            @Override
            public void onTick(long millisUntilFinished) {

                if ((MyApplication.adType).equals("unity")
                        && MyApplication.unityXAdmob) {

                    // slow progression if unity+admob
                    progress = (finalTimeoutDuration - millisUntilFinished) / 50;

                } else {

                    // normal progression
                    progress = 50 +
                            ((finalTimeoutDuration - millisUntilFinished) / 200);
                }

                // The cap leaves 98..100 to the final countdown. Normal: 50 + elapsed/200 reaches
                // 97 after 9400 ms. Unity with admob: elapsed/50 reaches 97 after 4850 ms.
                if (progress > 97) progress = 97;

                loadingText.setText(String.valueOf(progress));

                // if adsReady and we already know AppOpen state
                if (adsManager.adsReady) {

                    // Leaves early only once natives are ready and the app open load has either
                    // failed or been marked ready.
                    if (appOpenFailed || appOpenAdReady) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // After this starts the 2.5 s final countdown, cancel() stops further
                            // ticks, so onFinish cannot call launchMainActivity a second time.
                            launchMainActivity();

                            progress = 97;
                            loadingText.setText(String.valueOf(97L));

                            progressTimer.cancel();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Flags the native manager as cancelled before interleaving whatever loaded, then
                // leaves regardless of ad state.
                adsManager.loadCancelled = true;

                // interleave native ads into adItems list
                if (MainActivity.nativeAds != null) {
                    adsManager.interleaveNativeAds();
                }

                launchMainActivity();

                progress = 97;
                loadingText.setText(String.valueOf(97L));
            }
        }.start();
    }


    /** The app open load callback; SplashAdCallback reaches the splash through its activity. */
    public class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final SplashActivity activity = SplashActivity.this;
    }

    /**
     * Load AppOpenAd (App Start Fullscreen Ad)
     * This is shown BEFORE MainActivity loads.
     */
    public final void loadAppOpenAd() {
        // Initialize callback handling
        this.appOpenCallback = (new SplashAppOpenLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // ad failed
                super.onAdFailedToLoad(loadAdError);

                // Both flags are set so the progress timer can treat the app open step as decided.
                appOpenAdReady = false;
                appOpenFailed = true;
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {

                // ad loaded
                super.onAdLoaded(appOpenAd);

                // ensure ads are allowed right now, then show it full screen
                if (((MyApplication.maxTotalAdClick) > (MyApplication.adClickCount))
                        && AppOpenAdManager.isAdBlocked) {

                    // Shown only while the click count is below maxTotalAdClick and isAdBlocked is
                    // true. onCreate sets it true and both launch paths clear it, so a load that
                    // finishes after leaving shows nothing.
                    appOpenAd.show(SplashActivity.this);
                }

                // detect when the fullscreen ad is closed,
                // so we can then proceed to MainActivity
                appOpenAd.setFullScreenContentCallback(
                        new SplashAdCallback(this)
                );
            }
        });

        // request an AppOpenAd
        AppOpenAd.load(this, MyApplication.adOpenAppId, new AdRequest.Builder().build(), 1, appOpenCallback);

    }

    /**
     * Called when everything is basically loaded (or timeout fallback),
     * to move to MainActivity.
     */
    public void launchMainActivity() {

        long finishTickInterval;

        // if no internet, progress looks slower in the timer
        if (!(isNetworkAvailable())) {
            // The tick interval matches CountDown.onTick: 24 ms steps offline, and 800 ms online,
            // giving 97..100.
            finishTickInterval = 24L;
        } else {
            finishTickInterval = 800;
        }

        // Wait for few seconds, if the Splash Ad does not appear, to display the MainActivity.
        finalCountdownTimer = new CountDown(2500, finishTickInterval);
        // Each call starts an independent countdown, and each one that finishes can start
        // MainActivity and finish.
        finalCountdownTimer.start();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {

        Display display;

        super.onCreate(saveInstanceState);

        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // Allow the app open ad to show on the splash screen
        AppOpenAdManager.isAdBlocked = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { display = this.getWindowManager().getDefaultDisplay();
        }   else {  display = this.getDisplay(); }

        this.mainIntent = new Intent(this.getBaseContext(), MainActivity.class);
        // The current rotation goes to MainActivity as the ROTATION extra.
        this.mainIntent.putExtra("ROTATION", display.getRotation());

        // The application object must be a MyApplication, or this cast throws ClassCastException.
        this.app = (MyApplication) this.getApplicationContext();

        this.loadingText = this.findViewById(R.id.loading_splash);

        this.progressBar = this.findViewById(R.id.progressBar1);
        this.noInternetIcon = this.findViewById(R.id.img_no_internet);

        this.loadingText.setText("%");

        // If there is internet connection, the loading bar spinner will be displayed
        if (isNetworkAvailable()) {

            // Initiate countdowntimer
            firebaseTimer = new CountDownTimer(13000, 500) {

                // Polls every 500 ms, for up to 13 s, until MyApplication.configLoaded turns true.
                @Override
                public void onTick(long millisUntilFinished) {

                    // Once the app is ready, fetch the remote config a single time
                    if ((MyApplication.configLoaded) && !(remoteConfigFetched)) {
                        System.out.println("CEK FIREBASE 1");

                        // Set before the fetch starts, so a later tick cannot start it twice.
                        SplashActivity.this.remoteConfigFetched = true;

                        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                        FirebaseRemoteConfigSettings.Builder settingsBuilder =
                                new FirebaseRemoteConfigSettings.Builder();
                        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
                        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
                        remoteConfig.setConfigSettingsAsync(settings);
                        remoteConfig.fetchAndActivate().addOnCompleteListener(
                                new RemoteConfigCompleteListener(SplashActivity.this, remoteConfig));

                        // When the remote config step is started, stop the timer
                        SplashActivity.this.firebaseTimer.cancel();
                        // Cancelling keeps onFinish from running, so the error text only appears
                        // when configLoaded never became true within 13 s.
                        SplashActivity.this.firebaseTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    System.out.println("CEK FIREBASE 2");

                    // if no internet or something error, we can't remote config at all.
                    // If finish, will display alert error.
                    progressBar.setVisibility(View.GONE);
                    noInternetIcon.setVisibility(View.GONE);

                    loadingText.setTextSize(18);

                    MyApplication.dataLoadFailed = true;
                    loadingText.setText("Loading data error\n" +
                            "Please restart \n" +
                            "Or clear data this app");
                }

            };

            // start the timer
            firebaseTimer.start();

        } else {
            // If there is no internet connection, show the no-internet icon
            progressBar.setVisibility(View.GONE);
            // No timer or loading starts in this branch. The splash stays on the message.
            noInternetIcon.setVisibility(View.VISIBLE);

            loadingText.setTextSize(18);
            loadingText.setText("No Internet Connection");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers left running would go on loading ads and start MainActivity after the splash is gone.
        for (CountDownTimer timer : new CountDownTimer[] {firebaseTimer, progressTimer, startAppTimer, interstitialTimer, finalCountdownTimer}) {
            if (timer != null) timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recorded on every resume, not just on creation.
        this.app.currentActivity = this;
    }

}
