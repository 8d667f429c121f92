// Stand-in for the AppLovin SDK's AppLovinSdk: one process-wide instance, initialised without a network; see README.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxMediatedNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private static boolean initialized;

    private final AppLovinUserService userService = new AppLovinUserService();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    // No mediation adapters are bundled here, so the list is empty.
    public List<MaxMediatedNetworkInfo> getAvailableMediatedNetworks() {
        return new ArrayList<>();
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        getInstance(context);
        // This stub completes on the next main-looper turn without contacting any server. Every
        // call reports again, each time with a new configuration.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }
}
