// Stand-in for the Unity Ads SDK's BannerErrorInfo: why a banner failed to load; see README.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
