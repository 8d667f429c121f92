// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: delivers placeholder native views; see README.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Activity activity;
    private final Map<MaxAd, MaxNativeAdView> views = new HashMap<>();
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub makes no network request and succeeds on the next main-looper turn whenever the ad
     * unit id is not empty.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError("Ad unit id is empty"));
                    return;
                }
                MaxAd ad = new MaxAd(adUnitId);
                MaxNativeAdView view = new MaxNativeAdView(activity);
                views.put(ad, view);
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    // Takes the ad's view out of whatever holds it and forgets the ad.
    public void destroy(MaxAd ad) {
        MaxNativeAdView view = views.remove(ad);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
