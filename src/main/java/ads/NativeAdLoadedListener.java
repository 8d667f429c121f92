/*
 * Adds each loaded native ad to MainActivity.nativeAds unless loading was cancelled, then counts
 * it in the retryCount it shares with NativeAdLoadListener. With maxAdCount 3, the first and
 * second responses request another ad and the third interleaves.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.MainActivity;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;

    public NativeAdLoadedListener(NativeAdManager manager){
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!manager.loadCancelled){
            MainActivity.nativeAds.add(nativeAd);
            manager.retryCount++;
            if (manager.retryCount < manager.maxAdCount){
                manager.loadFacebookNativeAd();
            } else {
                manager.interleaveNativeAds();
            }
        }
    }
}
