/*
 * Show listener for a Unity ad tied to one ApplyWallpaperTask: the start of a show clears the
 * activity's unityAdReady flag and sets the shared isFullScreenAdShowing flag, completion clears
 * that flag, and both completion and a show failure dismiss the task's progress dialog and finish
 * its activity.
 */
package com.galretra.development;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsShowListener implements IUnityAdsShowListener {

    public final SetAsWallpaperActivity.ApplyWallpaperTask task;

    public UnityAdsShowListener(SetAsWallpaperActivity.ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // A failure leaves isFullScreenAdShowing and unityAdReady unchanged.
        task.progressDialog.dismiss();
        task.activity.finish();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        task.activity.unityAdReady = false;
        AppOpenAdManager.isFullScreenAdShowing = true;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {}

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        AppOpenAdManager.isFullScreenAdShowing = false;
        task.progressDialog.dismiss();
        task.activity.finish();
    }
}
