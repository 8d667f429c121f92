/*
 * Loads one AppLovin MAX native ad for a fixed slot of MainActivity.adItems, and the constructor
 * starts the request at once. A loaded ad view replaces whatever sits at that index, and an ad
 * held from an earlier load is destroyed first. After repeated failures a text placeholder is put
 * there instead.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.galretra.development.MainActivity;
import com.galretra.development.MyApplication;

public class ApplovinNativeAdLoader {
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd loadedAd;
    public Object payload;
    public int failureCount;

    public ApplovinNativeAdLoader(Context context, Object payload, int index){
        this.payload = payload;
        // The context is cast to Activity, so callers must pass an Activity; index must still be a
        // valid position in adItems when the callbacks run.
        nativeAdLoader = new MaxNativeAdLoader(MyApplication.applovinNative, (Activity) context);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(){
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad){
                // Only one MaxAd is kept per loader, so the older one is destroyed before the new
                // one takes its place.
                if (loadedAd != null){
                    nativeAdLoader.destroy(loadedAd);
                }

                loadedAd = ad;
                failureCount = 0;

                MainActivity.adItems.remove(index);
                MainActivity.adItems.add(index, nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error){
                System.out.println("CEK NATIVE MAIN : " + error.getMessage());
                // failureCount is incremented before the test, so the first and second failures
                // retry and the third gives up; a successful load resets the count.
                if (++failureCount < 3){
                    nativeAdLoader.loadAd();
                } else {
                    MainActivity.adItems.set(index, "Native Applovin " + index);
                }
            }

            @Override
            public void onNativeAdClicked(MaxAd ad){

            }
        });
        nativeAdLoader.loadAd();
    }
}
