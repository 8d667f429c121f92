// Stand-in for the StartApp SDK's StartAppAd: an interstitial that loads and "shows" without a network; see README.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    private static boolean splashDisabled;

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        // This only sets a flag that nothing reads, while in StartApp it turns off the splash ad.
        splashDisabled = true;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = StartAppSDK.isInitialized();
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    // A loaded ad is used up at once; displayed and hidden follow on later turns.
    public void showAd(final AdDisplayListener listener) {
        final boolean wasReady = ready;
        ready = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasReady) {
                    listener.adNotDisplayed(StartAppAd.this);
                    return;
                }
                // No screen is shown, so adHidden follows on the next main-loop turn, not when the
                // user closes the ad as in StartApp, and adClicked never fires.
                listener.adDisplayed(StartAppAd.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.adHidden(StartAppAd.this);
                    }
                });
            }
        });
    }
}
