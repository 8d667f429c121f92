// Stand-in for Google Mobile Ads' NativeAd: one delivered native ad with no assets; see README.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    @Override
    public String toString() {
        return "NativeAd(" + adUnitId + ")";
    }
}
