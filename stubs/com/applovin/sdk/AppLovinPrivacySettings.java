// Stand-in for the AppLovin SDK's AppLovinPrivacySettings: keeps the age-restricted flag; see README.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean ageRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    public static void setIsAgeRestrictedUser(boolean ageRestricted, Context context) {
        ageRestrictedUser = ageRestricted;
    }
}
