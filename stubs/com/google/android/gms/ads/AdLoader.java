// Stand-in for Google Mobile Ads' AdLoader: delivers as many native ads as asked, one per later main-looper turn; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    /** Ads asked for and not yet delivered (or failed). */
    private int pending;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** True until the last ad asked for has been delivered, so it is false inside the last delivery. */
    public boolean isLoading() {
        return pending > 0;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    /**
     * Delivers count ads, one per turn. With an empty ad unit id the whole request fails once,
     * through the ad listener.
     */
    public void loadAds(AdRequest adRequest, final int count) {
        // This stub delivers any positive count in full, while the SDK caps a multiple-ads request
        // at five.
        if (count <= 0) {
            return;
        }
        pending += count;
        final Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pending -= count;
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError("The ad unit id is empty."));
                    }
                }
            });
            return;
        }
        for (int i = 0; i < count; i++) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pending--;
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(new NativeAd(adUnitId));
                    }
                }
            });
        }
    }
}
