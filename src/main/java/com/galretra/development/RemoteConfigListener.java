/*
 * Applies the fetched Remote Config to MyApplication's static ad settings and then starts the ads
 * whatever the outcome. The parameter named ad_type holds a JSON object keyed by package name, and
 * this app's entry supplies the overrides. Every path, whether success, JSON error or failed
 * fetch, ends by calling initializeAds and then setting configLoaded. As a result, ads start with
 * whatever values are in place at that moment.
 */
package com.galretra.development;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Used to read remoteConfig and the package name, and passed on to initializeAds.
     */
    private final MyApplication application;
    public RemoteConfigListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            try {
                // The whole parameter is parsed as JSON, for example
                // {"com.x":{"ad_type":"admob"}}. An empty or non-JSON value throws JSONException
                // and leads to the catch block.
                JSONObject jsonObj = new JSONObject(application.remoteConfig.getString("ad_type"));
                // getJSONObject throws when this package has no entry, so such a config changes no
                // settings.
                JSONObject jsonAds = jsonObj.getJSONObject(application.getPackageName());

                // Single keys are applied independently; an absent key leaves its onCreate
                // default.
                if (jsonAds.has("ad_type")) {
                    MyApplication.adType = jsonAds.getString("ad_type");
                }

                if (jsonAds.has("unity_game_id")) {
                    MyApplication.unityGameId = jsonAds.getString("unity_game_id");
                }

                if (jsonAds.has("startapp_id")) {
                    MyApplication.startappId = jsonAds.getString("startapp_id");
                }

                if (jsonAds.has("protect_app")) {
                    // org.json getBoolean accepts a boolean or the strings "true" and "false"; any
                    // other value throws JSONException.
                    MyApplication.protectApp = jsonAds.getBoolean("protect_app");
                }

                if (jsonAds.has("cannot_back")) {
                    MyApplication.cannotBack = jsonAds.getBoolean("cannot_back");
                }

                // This group is applied only when all seven keys are present. If any key is
                // missing, none of these IDs change, so defaults and fetched IDs are never mixed.
                if (jsonAds.has("admob_banner_home") &&
                        jsonAds.has("admob_banner_view") &&
                        jsonAds.has("admob_interstitial_home") &&
                        jsonAds.has("admob_interstitial_view") &&
                        jsonAds.has("admob_native") &&
                        jsonAds.has("admob_open_app") &&
                        jsonAds.has("jumlah_native")) {
                    MyApplication.adBannerHomeId = jsonAds.getString("admob_banner_home");
                    MyApplication.adBannerViewId = jsonAds.getString("admob_banner_view");
                    MyApplication.adInterstitialHomeId = jsonAds.getString("admob_interstitial_home");
                    MyApplication.adInterstitialViewId = jsonAds.getString("admob_interstitial_view");
                    MyApplication.adNativeId = jsonAds.getString("admob_native");
                    MyApplication.adOpenAppId = jsonAds.getString("admob_open_app");
                    // If jumlah_native is not a number, getInt throws after the six IDs above are
                    // already assigned, and nothing rolls them back.
                    MyApplication.jumlahNative = jsonAds.getInt("jumlah_native");
                }

                if (jsonAds.has("applovin_banner_home") &&
                        jsonAds.has("applovin_banner_view") &&
                        jsonAds.has("applovin_interstitial_home") &&
                        jsonAds.has("applovin_interstitial_view") &&
                        jsonAds.has("applovin_interstitial_return") &&
                        jsonAds.has("applovin_native") &&
                        jsonAds.has("applovin_rectangle")) {
                    MyApplication.applovinBannerHome = jsonAds.getString("applovin_banner_home");
                    MyApplication.applovinBannerView = jsonAds.getString("applovin_banner_view");
                    MyApplication.applovinInterstitialHome = jsonAds.getString("applovin_interstitial_home");
                    MyApplication.applovinInterstitialView = jsonAds.getString("applovin_interstitial_view");
                    MyApplication.applovinInterstitialReturn = jsonAds.getString("applovin_interstitial_return");
                    MyApplication.applovinNative = jsonAds.getString("applovin_native");
                    MyApplication.applovinRectangle = jsonAds.getString("applovin_rectangle");
                }

                // Same all-or-nothing rule for the frequency and timing group; both load_* values
                // are milliseconds.
                if (jsonAds.has("interval_interstitial_home") &&
                        jsonAds.has("interval_interstitial_view") &&
                        jsonAds.has("max_total_ad_click") &&
                        jsonAds.has("load_interstitial_view_after") &&
                        jsonAds.has("load_banner_view_after") &&
                        jsonAds.has("ad_bidding_for_native")) {
                    MyApplication.intervalInterstitialHome = jsonAds.getInt("interval_interstitial_home");
                    MyApplication.intervalInterstitialView = jsonAds.getInt("interval_interstitial_view");
                    MyApplication.maxTotalAdClick = jsonAds.getInt("max_total_ad_click");
                    MyApplication.loadInterstitialViewAfter = jsonAds.getLong("load_interstitial_view_after");
                    MyApplication.loadBannerViewAfter = jsonAds.getLong("load_banner_view_after");
                    MyApplication.adBiddingForNative = jsonAds.getBoolean("ad_bidding_for_native");
                }

                if (jsonAds.has("show_ad_on_first_content")) {
                    MyApplication.showAdOnFirstContent = jsonAds.getBoolean("show_ad_on_first_content");
                }

                // Read before initializeAds, which checks it in the Unity branch.
                if (jsonAds.has("unity_x_admob")) {
                    MyApplication.unityXAdmob = jsonAds.getBoolean("unity_x_admob");
                }

                // Ads are initialised before configLoaded becomes true.
                MyApplication.initializeAds(application);
                MyApplication.configLoaded = true;
            } catch (JSONException e) {
                System.out.println("CEK_ERRPR 0 : " + e.getMessage());
                e.printStackTrace();
                MyApplication.initializeAds(application);
                MyApplication.configLoaded = true;
            }
        } else {
            // On a failed fetch, the onCreate defaults remain unchanged.
            MyApplication.initializeAds(application);
            MyApplication.configLoaded = true;
        }
    }
}
