/*
 * Holds the app's ad and content settings as static fields, fills them in onCreate from string
 * resources and fixed defaults, and then starts a Firebase Remote Config fetch. When that fetch
 * completes, RemoteConfigListener may overwrite the settings and then calls initializeAds.
 * initializeAds chooses one ad-network branch from adType, so it has to run after the fetched
 * values are applied. Because the fields are static, every reader sees the single set of values
 * the last writer left.
 */
package com.galretra.development;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.oman27.wallpaperfreefire.R;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.AdMobInitListener;
import ads.FacebookInitListener;
import ads.UnityInitListener;
import ads.AdMobInitListener2;

public class MyApplication extends Application {

    public static String appsBaseUrl = "http://content.example/apps/";
    public static JSONArray wallpaperList;
    public static String wallpapersBaseUrl = "http://content.example/wallpapers/ferefire/";
    /**
     * Computed once at class initialisation from the initial wallpapersBaseUrl, so later
     * reassigning wallpapersBaseUrl does not change this value.
     */
    public static String thumbnailsBaseUrl = wallpapersBaseUrl + "thumbnails/";
    public static String appName, developerId, developerUrl, adType, unityGameId, startappId,
            adBannerHomeId, adBannerViewId, adInterstitialHomeId, adInterstitialViewId, adNativeId, adOpenAppId, applovinBannerHome,
            applovinBannerView, applovinInterstitialHome, applovinInterstitialView, applovinInterstitialReturn,
            applovinNative, applovinRectangle;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * maxTotalAdClick starts at 5 and onCreate does not reset it, so it stays 5 unless the remote
     * config's timing group supplies max_total_ad_click. adClickCount starts at 0.
     */
    public static int jumlahNative, intervalInterstitialHome, intervalInterstitialView,
            maxTotalAdClick = 5, adClickCount;
    /**
     * onCreate sets the defaults to 8000 and 3500, that is, 8 and 3.5 seconds.
     */
    public static long loadInterstitialViewAfter, loadBannerViewAfter; //in miliscecond
    /**
     * All of these start false, and onCreate explicitly resets four of them. configLoaded turns
     * true only after the config callback has called initializeAds.
     */
    public static boolean configLoaded, adBiddingForNative, protectApp, appSuspended, showAdOnFirstContent,
            cannotBack, unityXAdmob, dataLoadFailed;
    public static JSONObject cachedJson;
    public static JSONArray appsList;
    /**
     * Stays null until some caller assigns it.
     */
    public Activity currentActivity = null;

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/galretra/development/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Firebase must be initialised before the Remote Config and Analytics instances are
        // obtained below.
        FirebaseApp.initializeApp(this);

        // Cleared before the fetch, so these flags become true only if the fetched config sets
        // them.
        unityXAdmob = false;
        appSuspended = false;
        showAdOnFirstContent = false;
        cannotBack = false;

        appName = getString(R.string.app_name);
        developerId = getString(R.string.developer_id);
        // For example, a developer_id of "abc" gives a store developer page URL ending in
        // "id=abc".
        developerUrl = "https://play.google.com/store/apps/developer?id=" + developerId;

        // This is the fallback network: if the fetch fails or supplies no ad_type, initializeAds
        // takes the StartApp branch.
        adType = "startapp";
        startappId = getString(R.string.startapp_id);
        adBannerHomeId = getString(R.string.ad_banner_id_home);
        adBannerViewId = getString(R.string.ad_banner_id_view);
        adInterstitialHomeId = getString(R.string.ad_interstitial_id_home);
        adInterstitialViewId = getString(R.string.ad_interstitial_id_view);
        adNativeId = getString(R.string.ad_native_id);
        adOpenAppId = getString(R.string.ad_open_app);
        // These defaults are overwritten only when the remote config contains the complete group
        // of related keys.
        jumlahNative = 5;
        intervalInterstitialHome = 5;
        intervalInterstitialView = 5;
        loadInterstitialViewAfter = 8000;
        loadBannerViewAfter = 3500;
        adBiddingForNative = false;

        applovinBannerHome = getString(R.string.applovin_banner_home);
        applovinBannerView = getString(R.string.applovin_banner_view);
        applovinInterstitialHome = getString(R.string.applovin_interstitial_home);
        applovinInterstitialView = getString(R.string.applovin_interstitial_view);
        applovinInterstitialReturn = getString(R.string.applovin_interstitial_return);
        applovinNative = getString(R.string.applovin_native);
        applovinRectangle = getString(R.string.applovin_rectangle);

        unityGameId = getString(R.string.game_id);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
        // With a 3600-second minimum interval, a fetch made within an hour of the last successful
        // one is served from the cached values instead of the server.
        configBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = configBuilder.build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Called only to start Analytics collection; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);

        // fetchAndActivate is asynchronous, so when onCreate returns the settings still hold the
        // defaults and configLoaded is false until the listener runs.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new RemoteConfigListener(this));

    }

    @Override
    protected void attachBaseContext(Context mContext) {
        super.attachBaseContext(mContext);
        // Installing MultiDex here runs before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate uses them.
        MultiDex.install(this);
    }

    /**
     * Handles exactly four adType values. Any other value initialises no network, but the
     * AppOpenAdManager is still constructed. Each completion path of RemoteConfigListener calls
     * this method once.
     */
    public static void initializeAds(MyApplication application) {
        // Constructed for every adType; the instance is not stored here.
        new AppOpenAdManager(application);
        if (adType.equals("admob")) {
            MobileAds.initialize(application, new AdMobInitListener(application));
        } else if (adType.equals("startapp")) {
            StartAppSDK.init(application, startappId, false);
            StartAppSDK.setUserConsent(application,
                    "pas",
                    System.currentTimeMillis(),
                    true);
            // Test ads are enabled only when startappId equals this literal exactly.
            if (startappId.equals("000000000")) {
                StartAppSDK.setTestAdsEnabled(true);
            } else {
                StartAppSDK.setTestAdsEnabled(false);
            }
            StartAppAd.disableSplash();
        } else if (adType.equals("applovin")) {

            //set mediation provider
            AppLovinSdk.getInstance( application ).setMediationProvider( "max" );

            // Audience Network is initialised in the AppLovin branch before the mediated networks
            // are listed.
            AudienceNetworkAds.buildInitSettings(application)
                    .withInitListener(new FacebookInitListener(application))
                    .initialize();

            List<MaxMediatedNetworkInfo> networks = AppLovinSdk.getInstance(application).getAvailableMediatedNetworks();

            // Logs one line per available mediated network; an empty list logs nothing.
            for (int i = 0; i < networks.size(); i++) {
                System.out.println("CEK_NETWORK : " + networks.get(i).getAdapterClassName() + " | "
                        + networks.get(i).getAdapterVersion() + " | "
                        + networks.get(i).getName() + " | "
                        + networks.get(i).getSdkVersion());
            }

            AppLovinPrivacySettings.setIsAgeRestrictedUser(true,application);
        } else if (adType.equals("unity")) {
            System.out.println("UNITY_CEK Initial completed");
            MetaData metaData = new MetaData(application);
            metaData.set("privacy.mode","mixed");
            metaData.commit();
            UnityAds.initialize(application.getApplicationContext(), unityGameId, false, new UnityInitListener(application));
            // When unityXAdmob is true, AdMob is also initialised with its own listener, so both
            // SDKs start.
            if (unityXAdmob){
                MobileAds.initialize(application, new AdMobInitListener2(application));
            }

        }
    }
}
