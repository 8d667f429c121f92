// Stand-in for the Unity Ads SDK's UnityBannerSize: a banner's size in dp; see README.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // A leaderboard on screens at least 728 dp wide, else a standard banner.
    public static UnityBannerSize getDynamicSize(Context context) {
        if (context.getResources().getConfiguration().screenWidthDp >= 728) {
            return new UnityBannerSize(728, 90);
        }
        return new UnityBannerSize(320, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
