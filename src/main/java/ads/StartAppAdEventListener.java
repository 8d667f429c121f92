/*
 * Passes the result of a StartApp native ad request to NativeAdManager. Received ads are copied
 * from startAppNativeAd into startAppAds before interleaving. A failure interleaves whatever
 * startAppAds already holds, and if it is empty this only marks the ads as ready.
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAdEventListener implements AdEventListener {
    public final NativeAdManager nativeAdManager;

    public StartAppAdEventListener(NativeAdManager manager){
        nativeAdManager = manager;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        nativeAdManager.startAppAds = nativeAdManager.startAppNativeAd.getNativeAds();
        nativeAdManager.interleaveStartAppAds();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        nativeAdManager.interleaveStartAppAds();
    }
}
