/*
 * Listener for a MAX interstitial tied to one ApplyWallpaperTask: display and hide set and clear
 * the shared AppOpenAdManager.isFullScreenAdShowing flag, and hiding or a display failure
 * dismisses the task's progress dialog and finishes its activity. A load failure asks the activity
 * to load the interstitial again, while load success and clicks are ignored.
 */
package com.galretra.development;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class ApplovinAdListener implements MaxAdListener {

    public final SetAsWallpaperActivity.ApplyWallpaperTask task;

    public ApplovinAdListener(SetAsWallpaperActivity.ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN WPP DISPLAY 2");
        AppOpenAdManager.isFullScreenAdShowing = true;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN WPP HIDDEN 2");
        AppOpenAdManager.isFullScreenAdShowing = false;
        task.progressDialog.dismiss();
        task.activity.finish();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Unlike a display failure, a load failure leaves the progress dialog up and the activity
        // open while loading is retried.
        System.out.println("CEK APPLOVIN WPP 1 : "+error.getMessage());
        task.activity.loadAppLovinInterstitial();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN WPP 2 : "+error.getMessage());
        task.progressDialog.dismiss();
        task.activity.finish();
    }
}
