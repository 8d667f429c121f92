/*
 * Gives each grid position that holds an ad in MainActivity's static adItems list a span of 2, and
 * every other position a span of 1.
 */
package ads;

import androidx.recyclerview.widget.GridLayoutManager;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.MainActivity;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

public class NativeAdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public NativeAdSpanSizeLookup(MainActivity mainActivity) {
    }

    @Override
    public int getSpanSize(int position) {
        // Positions at or past adItems.size() get span 1.
        if (MainActivity.adItems.size() > 0 && MainActivity.adItems.size() > position) {
            Object item = MainActivity.adItems.get(position);
            // Strings count as ads here, as do the AdMob, StartApp and AppLovin native ad types.
            if (item instanceof NativeAd || item instanceof NativeAdDetails || item instanceof MaxNativeAdView || item instanceof String) {
                System.out.println("CEK NATIVE APPLOVIN : "+item);
                return 2;
            }
        }
        return 1;
    }
}
