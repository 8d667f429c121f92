// Stand-in for Google Mobile Ads' AppOpenAd: loads and "shows" with no screen, reporting on later main-looper turns; see README.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {
    private AppOpenAd() {
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    /** Loads on a later main-looper turn: an ad when the ad unit id is not empty, else an error. */
    public static void load(Context context, final String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(new LoadAdError("The ad unit id is empty."));
                } else {
                    // Any non-empty ad unit id loads at once with no network request, unlike the
                    // real SDK, where a load can fail.
                    loadCallback.onAdLoaded(new AppOpenAd());
                }
            }
        });
    }
}
