// Stand-in for SafeDK's BrandSafetyUtils: ad click detection does nothing; see README.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
