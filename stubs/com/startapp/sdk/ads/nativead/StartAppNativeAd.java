// Stand-in for the StartApp SDK's StartAppNativeAd: delivers as many placeholder native ads as asked; see README.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                if (!StartAppSDK.isInitialized()) {
                    if (listener != null) {
                        listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    }
                    return;
                }
                // Ads are made as placeholders without a network, so a count of zero or less still
                // reports onReceiveAd, with an empty list.
                int count = preferences == null ? 1 : preferences.adsNumber;
                for (int i = 1; i <= count; i++) {
                    nativeAds.add(new NativeAdDetails(i));
                }
                if (listener != null) {
                    listener.onReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    // A copy, so that the caller may clear its list without touching this one.
    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>(nativeAds);
    }
}
