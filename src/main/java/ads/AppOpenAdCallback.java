/*
 * Reacts to full-screen events of an app-open ad held by an AppOpenAdManager. The static skipAds
 * flag marks when such an ad is on screen, and showAttempts counts each show. A dismissal frees
 * the used ad and asks the manager for a new one, and each click counts toward MyApplication's
 * click cap.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.MainActivity;
import com.galretra.development.MyApplication;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdCallback(AppOpenAdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is used once; it is cleared before loadAd requests the next one.
        manager.appOpenAd = null;
        // Set true in onAdShowedFullScreenContent and reset here, so skipAds is true only between
        // a show and its dismissal.
        AppOpenAdManager.skipAds = false;
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdManager.skipAds = true;
        AppOpenAdManager.showAttempts++;
    }

    /**
     * A failed show changes nothing: appOpenAd is kept and skipAds stays as it was.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        MyApplication.adClickCount++;

        // When total clicks reach maxTotalAdClick, native ads are removed from the list.
        if (MyApplication.maxTotalAdClick <= MyApplication.adClickCount) {
            if (MainActivity.adItems != null){
                for (int a = 0; a < MainActivity.adItems.size(); a++){
                    // remove(a--) steps the index back so the item that slides into slot a is
                    // checked too; two NativeAd items in a row are therefore both removed.
                    if (MainActivity.adItems.get(a) instanceof NativeAd) MainActivity.adItems.remove(a--);
                }
            }
        }
    }
}
