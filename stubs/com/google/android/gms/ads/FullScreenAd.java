// Stand-in base of Google Mobile Ads' full-screen ads (InterstitialAd, AppOpenAd): "shows" with no screen,
// reporting on later main-looper turns; see README.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Each ad shows once. The callback is read when the posted work runs: shown on the next turn,
     * dismissed on the one after; a second show or a missing activity fails to show instead.
     */
    public void show(Activity activity) {
        final boolean canShow = !shown && activity != null;
        if (canShow) {
            shown = true;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (!canShow) {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(
                                new AdError("The ad has already been shown or no activity was given."));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                // Dismissal follows on the next turn with no user action, where the SDK reports it
                // only when the user closes the ad.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FullScreenContentCallback callback = fullScreenContentCallback;
                        if (callback != null) {
                            callback.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }
}
