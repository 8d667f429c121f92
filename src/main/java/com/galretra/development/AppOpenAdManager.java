/*
 * Shows an ad each time the app returns to the foreground, using one of four ad paths picked by
 * MyApplication.adType ("admob", "startapp", "applovin" or "unity"). The constructor registers the
 * manager for activity callbacks and for the process lifecycle. The activity callbacks keep
 * currentActivity pointing at the latest started or resumed activity, and the process lifecycle's
 * ON_START calls onStart. onStart either shows a ready ad or counts a refused attempt in
 * showAttempts and calls loadAd, so the first start after construction only loads. The static
 * flags are shared with other classes: for "unity", onStart only sets isUnityReturnPending, and
 * AppsActivity.onResume shows the ad and updates isFullScreenAdShowing.
 */
package com.galretra.development;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.Date;

import ads.AppOpenAdCallback;
import ads.AppOpenMaxDisplayListener;
import ads.AppOpenMaxRetryListener;
import ads.AppOpenStartAppDisplayListener;
import ads.AppOpenStartAppRetryListener;
import ads.InterstitialUnityLoadListener;

public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set only by the "admob" load callback; together with loadTimeMillis it decides whether the
     * admob ad is still usable.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public MaxInterstitialAd maxInterstitialAd;
    public StartAppAd startAppAd;
    public Context appContext;
    /**
     * Passed to the show calls and to the MaxInterstitialAd constructor; it is null after any
     * activity is destroyed, until another one starts or resumes.
     */
    public Activity currentActivity;
    public int retryCount;
    public long loadTimeMillis = 0;
    public static boolean isAdBlocked = false;
    public static boolean isUnityAdReady = false;
    public static boolean isFullScreenAdShowing = false;
    public static boolean isUnityReturnPending = false;
    public static boolean skipAds = false;
    /**
     * Counts starts refused by onStart; the constructor resets it to 0, and the zero test in
     * onStart makes the first start refuse.
     */
    public static int showAttempts = 0;

    /**
     * Does nothing while isAdAvailable is true, so a ready ad is not replaced; otherwise starts a
     * load for the current adType, and an unrecognised adType loads nothing.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        if (MyApplication.adType.equals("admob")) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                // A failed load leaves appOpenAd unchanged; the next refused onStart calls loadAd
                // again.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    AppOpenAdManager.this.appOpenAd = appOpenAd;
                    // The time recorded here starts the age check in isAdAvailable.
                    AppOpenAdManager.this.loadTimeMillis = new Date().getTime();
                }
            };
            AppOpenAd.load(this.application, MyApplication.adOpenAppId, new AdRequest.Builder().build(), 1, this.loadCallback);
        } else if (MyApplication.adType.equals("startapp")) {
            this.startAppAd = new StartAppAd(this.appContext);
            this.startAppAd.loadAd(new AppOpenStartAppRetryListener(this));
        } else if (MyApplication.adType.equals("applovin")) {
            // A new interstitial object is made for each load with the current activity; onStart
            // later swaps this retry listener for a display listener before showing.
            this.maxInterstitialAd = new MaxInterstitialAd(MyApplication.applovinInterstitialReturn, this.currentActivity);
            this.maxInterstitialAd.loadAd();
            this.maxInterstitialAd.setListener(new AppOpenMaxRetryListener(this));
        } else if (MyApplication.adType.equals("unity")) {
            // Nothing is stored here; readiness for this path is read from the static
            // isUnityAdReady.
            UnityAds.load("Interstitial_Return", new InterstitialUnityLoadListener(this));
        }
    }

    /**
     * Worked example for "admob": an ad loaded at time T and checked at T plus 3 hours gives
     * 10,800,000 ms, under 14,400,000, so true. At T plus 5 hours it is false, and the next
     * refused start reloads.
     */
    public boolean isAdAvailable() {
        if (MyApplication.adType.equals("admob")) {
            // a loaded app open ad is used for at most four hours
            return this.appOpenAd != null && new Date().getTime() - this.loadTimeMillis < 14400000L;
        } else if (MyApplication.adType.equals("startapp")) {
            StartAppAd startAppAd = this.startAppAd;
            return startAppAd != null && startAppAd.isReady();
        } else if (MyApplication.adType.equals("applovin")) {
            MaxInterstitialAd maxInterstitialAd = this.maxInterstitialAd;
            return maxInterstitialAd != null && maxInterstitialAd.isReady();
        } else if (MyApplication.adType.equals("unity")) {
            System.out.println("UNITY_CEK : AVAILABLE");
            return isUnityAdReady;
        } else {
            System.out.println("UNITY_CEK : NOT AVAILABLE");
            // For an unknown adType nothing is ever available, and loadAd loads nothing, so no ad
            // is shown.
            return false;
        }
    }

    /**
     * appContext stays null on the "admob" path, which loads with the application itself.
     */
    public AppOpenAdManager(MyApplication myApplication) {
        this.currentActivity = ((MyApplication) myApplication.getApplicationContext()).currentActivity;
        if (MyApplication.adType.equals("startapp") || MyApplication.adType.equals("applovin") || MyApplication.adType.equals("unity")) {
            this.appContext = myApplication.getApplicationContext();
        }
        showAttempts = 0;
        this.application = myApplication;
        // The activity callbacks feed currentActivity, and the process observer delivers onStart;
        // both are needed for a show to reach the foreground activity.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("AppOpenManager", "onStart Gaessss started");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("AppOpenManager", "onStart Gaessss resume " + showAttempts);
        this.currentActivity = activity;
    }

    /**
     * Clears the reference whichever activity is destroyed, so it never points at a destroyed
     * activity.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Runs on process ON_START. Trace: after construction showAttempts is 0, so the first start
     * refuses, sets it to 1 and loads. A later start shows if the ad is ready and skipAds,
     * isAdBlocked and isFullScreenAdShowing are all false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (MyApplication.adType.equals("admob")) {
            // Every refused start increments showAttempts and starts a load, so a later start can
            // show. isFullScreenAdShowing blocks showing while another full-screen ad is on screen.
            if (skipAds || showAttempts == 0 || isAdBlocked || !isAdAvailable() || isFullScreenAdShowing) {
                showAttempts++;
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                Log.d("AppOpenManager", "Will show ad.");
                // The ad is shown only while adClickCount is below maxTotalAdClick; the content
                // callback is attached either way.
                if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                    this.appOpenAd.show(this.currentActivity);
                }
                this.appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            }
        } else if (MyApplication.adType.equals("startapp")) {
            if (skipAds || showAttempts == 0 || isAdBlocked || !isAdAvailable() || isFullScreenAdShowing) {
                showAttempts++;
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                this.startAppAd.showAd(new AppOpenStartAppDisplayListener(this));
            }
        } else if (MyApplication.adType.equals("applovin")) {
            if (skipAds || showAttempts == 0 || isAdBlocked || !isAdAvailable() || isFullScreenAdShowing) {
                showAttempts++;
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                this.maxInterstitialAd.showAd();
                // Replaces the retry listener set in loadAd with the display listener.
                this.maxInterstitialAd.setListener(new AppOpenMaxDisplayListener(this));
            }
        } else if (MyApplication.adType.equals("unity")) {
            if (skipAds || showAttempts == 0 || isAdBlocked || !isAdAvailable() || isFullScreenAdShowing) {
                System.out.println("UNITY_CEK : SHOW RETURN FUCK");
                showAttempts++;
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                System.out.println("UNITY_CEK : SHOW RETURN");
                // This path does not show here; AppsActivity.onResume sees the pending flag and
                // shows the ad.
                isUnityReturnPending = true;
            }
        }
        Log.d("AppOpenManager", "onStart Gaessss");
    }
}
