/*
 * Full-screen ad callback tied to one ApplyWallpaperTask: it counts clicks and removes native ads
 * from the task's activity, keeps the shared AppOpenAdManager.isFullScreenAdShowing flag in step
 * with the ad being on screen, and on dismissal or a failure to show closes the task's progress
 * dialog and finishes its activity.
 */
package com.galretra.development;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobFullScreenCallback extends FullScreenContentCallback {

    public final SetAsWallpaperActivity.ApplyWallpaperTask task;

    public AdmobFullScreenCallback(SetAsWallpaperActivity.ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        MyApplication.adClickCount++;
        task.activity.removeNativeAdsFromList();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppOpenAdManager.isFullScreenAdShowing = false;
        task.progressDialog.dismiss();
        task.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only dismissal clears the showing flag; a failure to show leaves it as it was.
        super.onAdFailedToShowFullScreenContent(adError);
        task.progressDialog.dismiss();
        task.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdManager.isFullScreenAdShowing = true;
    }
}
