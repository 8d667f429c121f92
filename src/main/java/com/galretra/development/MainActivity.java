/*
 * Sets up the home screen: a two-column RecyclerView over the static adItems list, a toolbar menu,
 * and one ad network chosen by the string in MyApplication.adType. onCreate branches on that
 * string to load an AdMob banner through NativeAdManager, a StartApp banner, AppLovin banner, MREC
 * and native loaders, or a Unity interstitial. Any other value hides homeAdLayout. adContainer and
 * homeAdLayout are static and set in onCreate, so the static hideAdViews can reach them from other
 * screens. onResume redraws the grid and shows a pending Unity return ad, whose listener clears
 * the shared AppOpenAdManager flags and reloads the placement.
 */
package com.galretra.development;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.oman27.wallpaperfreefire.R;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import ads.AdAdapter;
import ads.ApplovinNativeAdLoader;
import ads.InAppRequestFailureListener;
import ads.MainActivityUnityLoadListener;
import ads.MainBannerListener;
import ads.MainMaxAdViewListener;
import ads.MainMaxBannerRetryListener;
import ads.NativeAdManager;
import ads.NativeAdSpanSizeLookup;
import ads.ReviewCompleteListener;

/**
 * Home screen: the wallpaper grid built by SplashActivity in adItems, the home banner of the
 * network named by MyApplication.adType, and a menu with the other apps and an in-app review.
 * Every wallpaper in adItems is a MainActivityAdHolder, a subclass, so the field initialisers
 * here do no work.
 */
public class MainActivity extends AppCompatActivity {

    /** Wallpapers (MainActivityAdHolder) mixed with native ad entries, shown by the grid. */
    public static ArrayList<Object> adItems = new ArrayList<>();
    public static List<NativeAd> nativeAds = new ArrayList<>();
    public static Display display;
    /**
     * Static, so it points at the views of the most recently created MainActivity.
     */
    public static FrameLayout adContainer;
    public static LinearLayout homeAdLayout;

    public RecyclerView recyclerView;
    public Banner startAppBanner;
    public MaxAdView applovinBanner;
    public MaxAdView applovinMrec;
    public boolean applovinMrecReady;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle(MyApplication.appName);
        setSupportActionBar(toolbar);

        // Activity.getDisplay exists only from API 30 (R), so older versions fall back to the
        // window manager's default display.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { display = this.getWindowManager().getDefaultDisplay();
        }   else {  display = this.getDisplay(); }

        // These views are looked up before the ad branches, because the unknown-adType branch and
        // hideAdViews may act on them at once.
        homeAdLayout = findViewById(R.id.home_ad_layout);
        adContainer = findViewById(R.id.ad_container);

        // Two columns; native ad rows take both (NativeAdSpanSizeLookup).
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new NativeAdSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter shares the static list itself, so later removals from adItems appear after
        // notifyDataSetChanged, which onResume calls.
        recyclerView.setAdapter(new AdAdapter(this, adItems));

        // adType must be non-null here, since equals is called on it.
        if (MyApplication.adType.equals("admob")) {
            // No AdMob request is made once the cap is reached. For example, with a cap of 3 and 3
            // clicks counted, hideAdViews runs instead and empties the banner area.
            if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                new NativeAdManager(this).loadBannerAd();
            } else {
                hideAdViews();
            }
        } else if (MyApplication.adType.equals("startapp")) {
            startAppBanner = new Banner(this, new MainBannerListener(this));
            startAppBanner.setGravity(Gravity.CENTER);
            startAppBanner.loadAd();
        } else if (MyApplication.adType.equals("applovin")) {
            // The home banner and the MREC use separate unit ids from MyApplication, and each gets
            // its own listener.
            applovinBanner = new MaxAdView(MyApplication.applovinBannerHome, this);
            applovinBanner.setListener(new MainMaxAdViewListener(this));
            applovinBanner.loadAd();

            applovinMrec = new MaxAdView(MyApplication.applovinRectangle, this);
            applovinMrec.setListener(new MainMaxBannerRetryListener(this));
            applovinMrec.loadAd();

            // setupNativeAds left a "Native Applovin i" placeholder at each native slot.
            for (int i = 0; i < adItems.size(); i++) {
                // The String equals is false for wallpapers, NativeAd objects and any other entry,
                // so only a marker string whose number equals its own index starts a loader. For
                // example, "Native Applovin 6" matches at index 6 but not at index 7.
                if (("Native Applovin " + i).equals(adItems.get(i))) {
                    new ApplovinNativeAdLoader(this, adItems.get(i), i);
                }
            }
        } else if (MyApplication.adType.equals("unity")) {
            // For Unity no banner is created, so homeAdLayout stays as inflated.
            loadUnityInterstitial(this);
        } else {
            homeAdLayout.setVisibility(View.GONE);
        }

        // Created whatever the adType; it is used only when the rate_app menu item is chosen.
        reviewManager = ReviewManagerFactory.create(this);
    }

    /**
     * Acts only once the click cap is reached, like ImageViewer.clearAdMobViews: drops the native
     * AdMob entries from adItems and empties and hides the banner area.
     */
    public static void hideAdViews() {
        // The cap is checked again so callers may invoke this at any time; below the cap it does
        // nothing. Removing NativeAd entries changes the shared list under every adapter, and
        // onResume redraws it.
        if (MyApplication.maxTotalAdClick <= MyApplication.adClickCount) {
            adItems.removeIf(item -> item instanceof NativeAd);
            // Both static views stay null until some MainActivity has run onCreate, so each one is
            // checked.
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (homeAdLayout != null) {
                homeAdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the unity return placement; MainActivityUnityLoadListener retries after a failure.
     */
    public static void loadUnityInterstitial(MainActivity activity) {
        // The placement id must match the one shown in onResume, or the show there finds nothing
        // loaded.
        UnityAds.load("Interstitial_Return", new MainActivityUnityLoadListener(activity));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.more_apps) {
            startActivity(new Intent(this, AppsActivity.class));
        } else if (id == R.id.rate_app) {
            // requestReviewFlow only returns a task for a ReviewInfo; the two listeners, each
            // given this activity, decide what follows on success and on failure.
            reviewManager.requestReviewFlow()
                    .addOnCompleteListener(new ReviewCompleteListener(this))
                    .addOnFailureListener(new InAppRequestFailureListener(this));
        } else {
            // Unhandled items go to the superclass, and its result is returned instead of true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other screens may have removed native entries from adItems meanwhile.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // Same as the other screens: a return ad marked due by AppOpenAdManager is shown here.
        if (MyApplication.adType.equals("unity") && AppOpenAdManager.isUnityReturnPending) {
            // A show failure also clears the pending flag, so the ad is not retried on every
            // resume, and it loads the placement again.
            UnityAds.show(this, "Interstitial_Return", new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    AppOpenAdManager.isUnityReturnPending = false;
                    loadUnityInterstitial(MainActivity.this);
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // The shared flag tells code outside this class that a full-screen ad is on
                    // screen; completion clears it.
                    AppOpenAdManager.isFullScreenAdShowing = true;
                    AppOpenAdManager.isUnityReturnPending = false;
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    AppOpenAdManager.isFullScreenAdShowing = false;
                    AppOpenAdManager.isUnityReturnPending = false;
                    // Reloading after each completion means the next return finds a loaded ad.
                    loadUnityInterstitial(MainActivity.this);
                }
            });
        }
    }
}
