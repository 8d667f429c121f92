/*
 * On each failed native ad load, unless loadCancelled is set, counts the attempt in retryCount. It
 * then requests another ad, or interleaves the ads gathered so far once maxAdCount attempts are
 * reached.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdLoadListener extends AdListener {
    public final NativeAdManager manager;

    public NativeAdLoadListener(NativeAdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (!manager.loadCancelled){
            manager.retryCount++;
            if (manager.retryCount < manager.maxAdCount){
                manager.loadFacebookNativeAd();
            } else {
                manager.interleaveNativeAds();
            }
        }
    }
}
