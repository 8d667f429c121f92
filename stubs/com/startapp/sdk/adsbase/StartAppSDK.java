// Stand-in for the StartApp SDK's StartAppSDK: keeps the app id, consent and test flag; see README.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static String appId = "";
    private static boolean returnAds;
    private static String consentType;
    private static long consentTimestamp;
    private static boolean consentGiven;
    private static boolean testAdsEnabled;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId == null ? "" : appId;
        StartAppSDK.returnAds = returnAds;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        StartAppSDK.consentType = consentType;
        consentTimestamp = timestamp;
        consentGiven = enabled;
    }

    public static void setTestAdsEnabled(boolean enabled) {
        // This is only stored here, while StartApp then serves test ads.
        testAdsEnabled = enabled;
    }

    // Ads load only after init with a non-empty app id (used by the other StartApp stand-ins).
    public static boolean isInitialized() {
        return !appId.isEmpty();
    }
}
