/*
 * Tracks display of the StartApp app-open ad held by AppOpenAdManager. While the ad is on screen,
 * the manager's static isFullScreenAdShowing and skipAds flags are set and showAttempts counts
 * each display; hiding the ad or failing to display it triggers the manager's next loadAd.
 */
package ads;

import com.galretra.development.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AppOpenStartAppDisplayListener implements AdDisplayListener {
    public final AppOpenAdManager manager;

    public AppOpenStartAppDisplayListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void adHidden(Ad ad) {
        // The flags and the spent ad are cleared before loadAd runs, so it sees no ad showing.
        AppOpenAdManager.isFullScreenAdShowing = false;
        manager.startAppAd = null;
        AppOpenAdManager.skipAds = false;
        manager.loadAd();
    }
    @Override
    public void adDisplayed(Ad ad) {
        AppOpenAdManager.isFullScreenAdShowing = true;

        AppOpenAdManager.skipAds = true;

        manager.showAttempts+=1;
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A failed display leaves both flags as they were.
        manager.loadAd();
    }
}
