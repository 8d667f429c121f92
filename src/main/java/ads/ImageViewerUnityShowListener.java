/*
 * Handles show events of a Unity Ads interstitial in an ImageViewer. The ad is marked as used when
 * it starts, and the next one is loaded when the show completes or fails. isFullScreenAdShowing is
 * true from show start to completion, and a failed show leaves it unchanged.
 */
package ads;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class ImageViewerUnityShowListener implements IUnityAdsShowListener{

    public final ImageViewer imageViewer;

    public ImageViewerUnityShowListener(ImageViewer imageViewer){
        this.imageViewer = imageViewer;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        imageViewer.loadUnityInterstitial();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        imageViewer.unityAdLoaded = false;
        AppOpenAdManager.isFullScreenAdShowing = true;
        // adCounter restarts at 0 with each ad that starts showing.
        imageViewer.adCounter = 0;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        imageViewer.loadUnityInterstitial();
        AppOpenAdManager.isFullScreenAdShowing = false;
    }
}
