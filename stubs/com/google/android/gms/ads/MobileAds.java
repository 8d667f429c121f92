// Stand-in for Google Mobile Ads' MobileAds: initialization that completes on a later main-looper turn; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {
    private MobileAds() {
    }

    /** Completes with one status per adapter; each latency is the time since this call, in ms. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int latency = (int) (SystemClock.uptimeMillis() - start);
                Map<String, AdapterStatus> statuses = new LinkedHashMap<>();
                // Both adapters are always reported as ready with the same latency, whereas the
                // real SDK reports each mediation adapter's own state.
                statuses.put(MobileAds.class.getName(), new AdapterStatus("Ready", latency));
                statuses.put(FacebookAdapter.class.getName(), new AdapterStatus("Ready", latency));
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus(statuses));
                }
            }
        });
    }
}
