/*
 * Gathers native and banner ads for the main list and mixes them into MainActivity.adItems. AdMob
 * native ads collect in MainActivity.nativeAds and StartApp ones in startAppAds. When loading
 * ends, an interleave method spreads them through adItems at regular intervals and sets adsReady.
 * loadNativeAds must run before loadFacebookNativeAd because it builds adLoader, and the separate
 * listener classes read and update retryCount and loadCancelled. loadBannerAd fills
 * MainActivity.adContainer with an adaptive AdMob banner.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.MainActivity;
import com.galretra.development.MyApplication;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    public Context context;
    public AdView bannerView;
    public int maxAdCount;
    public AdLoader adLoader;

    /**
     * Set true at the end of either interleave method, including the early return when there is
     * nothing to place.
     */
    public Boolean adsReady = false;
    public int retryCount = 0;
    /**
     * When set, NativeAdLoadListener and NativeAdLoadedListener ignore any further responses.
     */
    public boolean loadCancelled = false;
    public List<NativeAdDetails> startAppAds = new ArrayList<>();
    public StartAppNativeAd startAppNativeAd;

    public NativeAdManager(Context context) {
        this.context = context;
        this.bannerView = new AdView(context);
        // Limits maxAdCount to 1 through 5 for values of 0 and above: 8 gives 5, 3 stays 3, and 0
        // becomes 1.
        this.maxAdCount = MyApplication.jumlahNative > 5 ? 5 : MyApplication.jumlahNative;
        if (maxAdCount == 0) maxAdCount = 1;
    }

    public void interleaveNativeAds() {
        if (MainActivity.nativeAds.size() <= 0) {
            adsReady = true;
            return;
        }

        int total = MainActivity.nativeAds.size() + MainActivity.adItems.size();
        // jeda is total / ad count, lowered by one when odd, so it is always even. Example: 2 ads
        // and 9 items give 11 / 2 = 5, so jeda is 4. With 3 ads and 9 items, 12 / 3 = 4 is kept.
        int jeda = (total / MainActivity.nativeAds.size()) % 2 == 1 ? ((total / MainActivity.nativeAds.size()) - 1) : (total / MainActivity.nativeAds.size());
        int nomor_urut_nativead = 0;
        int naikSegini = jeda;

        for (int a = 0; a < MainActivity.nativeAds.size(); a++) {
            // With one ad the outer loop runs once and places it near the middle: 9 items give 9 /
            // 2 = 4, which is even, so index 4; 6 items give 3, which is odd, so index 2.
            if (MainActivity.nativeAds.size() == 1) {
                int ketengahin = MainActivity.adItems.size() / 2 % 2 == 0 ? MainActivity.adItems.size() / 2 : (MainActivity.adItems.size() / 2) - 1;
                MainActivity.adItems.add(ketengahin, MainActivity.nativeAds.get(0));
            } else {
                // The inner loop reads size() on each pass, so it walks the list as it grows.
                // Later passes of the outer loop insert nothing because nomor_urut_nativead has
                // already reached the ad count. With two or more ads and no items, nothing is
                // inserted.
                for (int i = 0; i < MainActivity.adItems.size(); i++) {
                    if(i == naikSegini && nomor_urut_nativead < MainActivity.nativeAds.size()){
                        MainActivity.adItems.add(i, MainActivity.nativeAds.get(nomor_urut_nativead));
                        nomor_urut_nativead++;
                        naikSegini += jeda;
                        // i equals the previous naikSegini, so selang is always jeda, which is
                        // even; each later ad therefore lands jeda - 1 slots after the one before.
                        // With 3 ads and 9 items, jeda is 4 and the ads land at 4, 7 and 10. When
                        // jeda is 0, as with 3 ads and 2 items, naikSegini drops to -1 after the
                        // first insert, so only one ad is placed.
                        int selang = naikSegini - i;
                        if (selang % 2 == 0) naikSegini -= 1;
                    }
                }
            }
        }
        adsReady = true;
    }

    /**
     * Places startAppAds into adItems with the same spacing rules as interleaveNativeAds, then
     * empties startAppAds so that a later call inserts none of them again.
     */
    public void interleaveStartAppAds() {
        System.out.println(maxAdCount + " ; JUMLAH_NATIVE ; " + startAppAds.size());
        if (startAppAds.size() <= 0) {
            adsReady = true;
            return;
        }

        int total = startAppAds.size() + MainActivity.adItems.size();
        int jeda = (total / startAppAds.size()) % 2 == 1 ? ((total / startAppAds.size()) - 1) :  (total / startAppAds.size());
        int nomor_urut_nativead = 0;
        int naikSegini = jeda;

        for (int a = 0; a < startAppAds.size(); a++){
            if (startAppAds.size() == 1){
                int ketengahin = MainActivity.adItems.size() / 2 % 2 == 0 ? MainActivity.adItems.size() / 2 : (MainActivity.adItems.size() / 2) - 1;
                MainActivity.adItems.add(ketengahin, startAppAds.get(0));
            } else {
                for (int i = 0; i < MainActivity.adItems.size(); i++){
                    if (i == naikSegini && nomor_urut_nativead < startAppAds.size()){
                        MainActivity.adItems.add(i, startAppAds.get(nomor_urut_nativead));
                        nomor_urut_nativead += 1;
                        naikSegini += jeda;
                        int selang = naikSegini - i;
                        if (selang % 2 == 0) naikSegini -= 1;
                    }
                }
            }
        }

        startAppAds.clear();
        adsReady = true;
    }

    public void loadBannerAd() {
        bannerView.setAdUnitId(MyApplication.adBannerHomeId);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // getWidth returns 0 before the container is laid out, and the screen width is used in
        // that case. The width in dp is pixels over density, so 1080 px at density 2.75 gives 392.
        float adWidthPixels = MainActivity.adContainer.getWidth();
        if (adWidthPixels == 0) adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        bannerView.setAdSize(adSize);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                MyApplication.adClickCount++;
                MainActivity.hideAdViews();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the whole home ad layout is hidden and no retry is made.
                MainActivity.homeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(MainActivity.adContainer != null){
                    MainActivity.homeAdLayout.setBackgroundColor(Color.TRANSPARENT);
                    MainActivity.adContainer.removeAllViews();
                    MainActivity.adContainer.addView(bannerView);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    /**
     * Requests a batch of up to maxAdCount AdMob native ads. Unless isRecursive is set, NativeAd
     * entries already in adItems are removed first, and o-- keeps the index on the item that
     * slides into the freed slot.
     */
    public void loadNativeAds(boolean isRecursive) {
        if (!isRecursive && MainActivity.adItems.size() > 0) {
            for (int o = 0; o < MainActivity.adItems.size(); o++){
                if (MainActivity.adItems.get(o) instanceof NativeAd) MainActivity.adItems.remove(o--);
            }
        }

        adLoader = new AdLoader.Builder(context, MyApplication.adNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        MainActivity.nativeAds.add(nativeAd);
                        // Interleaving waits until the loader reports it is no longer loading, so
                        // the successful ads of one batch are placed together.
                        if (!adLoader.isLoading()) {
                            interleaveNativeAds();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                        // A failure interleaves whatever nativeAds already holds and makes no new
                        // request.
                        interleaveNativeAds();
                    }
                })
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), maxAdCount);
    }

    /**
     * Requires adLoader to be built already (by loadNativeAds); each call requests one ad with
     * "native_banner" set from FacebookExtras.nativeBanner, which is set false just before.
     */
    public final void loadFacebookNativeAd(){
        new FacebookExtras();
        FacebookExtras.nativeBanner = false;
        Bundle extras = new Bundle();
        extras.putBoolean("native_banner", FacebookExtras.nativeBanner);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
        adLoader.loadAd(adRequest);
    }
}
