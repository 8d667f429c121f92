// Stand-in for the AdMob Meta Audience Network adapter's FacebookExtras: the native banner flag; see README.
package com.google.ads.mediation.facebook;

public class FacebookExtras {
    /** Whether native ads are requested as native banners. */
    public static boolean nativeBanner;
}
