/*
 * Builds the list of other apps from the JSON array in MyApplication.appsList, leaving out any
 * entry whose app_id is this app's package name, and shows it in a single-column RecyclerView. The
 * options menu opens the developer's page in the store app, falling back to the web page when no
 * activity handles the market link. On resume, for the "unity" ad path, it shows the return ad
 * that AppOpenAdManager.onStart marked as pending. It updates the shared AppOpenAdManager flags
 * from the show callbacks and loads the next ad.
 */
package com.galretra.development;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oman27.wallpaperfreefire.R;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.AppsInterstitialUnityListener;
import ads.MoreAppItem;
import ads.AppsListAdapter;

/**
 * Lists the other apps from MyApplication.appsList, and shows the pending unity return ad when
 * resumed.
 */
public class AppsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Filled in onCreate and handed to the adapter once the whole array has been read.
     */
    public List<MoreAppItem> apps = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("CEK TOMBOL BACK");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        Toolbar toolbar = findViewById(R.id.toolbar_more_apps);
        toolbar.setTitle("Our Other Apps");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Enabling home-as-up makes the toolbar arrow arrive in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        this.recyclerView = findViewById(R.id.recyclerViewApps);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Any failure, such as a missing key, a wrong value type or a null appsList, jumps to the
        // toast. Entries read before the failure are not shown, because the adapter is set only
        // after the loop.
        try {
            JSONArray appsJson = MyApplication.appsList;
            for (int i = 0; i < appsJson.length(); i++) {
                JSONObject appJson = appsJson.getJSONObject(i);
                // Skipping this app's own package keeps it out of its own list.
                if (!appJson.getString("app_id").equals(getPackageName())) {
                    System.out.println("CEK_MORES " + appJson.getString("app_id"));
                    this.apps.add(new MoreAppItem(appJson.getString("app_id"), appJson.getString("app_name"), appJson.getString("icon_name"), appJson.getDouble("rating"), appJson.getString("total_download"), appJson.getString("type")));
                }
            }
            this.recyclerView.setAdapter(new AppsListAdapter(this, this.apps));
        } catch (Exception e) {
            Toast.makeText(this, "Fetching content error !", Toast.LENGTH_LONG).show();
            System.out.println("CEK_MORE : " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_apps, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.more_apps_playstore) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market:///developer?id=" + MyApplication.developerId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                // ActivityNotFoundException here means nothing handles the market scheme, so the
                // https store page is opened instead.
                safeStartActivity(this, intent);
            } catch (ActivityNotFoundException unused) {
                safeStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + MyApplication.developerId)));
            }
        } else if (itemId == android.R.id.home) {
            // Home goes through onBackPressed, which finishes the activity.
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Loads the next return ad; requireNonNull throws NullPointerException on a null activity
     * before any load.
     */
    public static void reloadUnityAd(AppsActivity appsActivity) {
        Objects.requireNonNull(appsActivity);
        UnityAds.load("Interstitial_Return", new AppsInterstitialUnityListener(appsActivity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // isUnityReturnPending is set by AppOpenAdManager.onStart when a ready return ad was
        // allowed.
        if (MyApplication.adType.equals("unity") && AppOpenAdManager.isUnityReturnPending) {
            UnityAds.show(this, "Interstitial_Return", new IUnityAdsShowListener() {
                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowClick(String placementId) {
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    System.out.println("UNITY_CEK : HIDDEN RETURN");
                    // Clearing isFullScreenAdShowing lets AppOpenAdManager.onStart show again on a
                    // later start, and the reload prepares the next ad.
                    AppOpenAdManager.isFullScreenAdShowing = false;
                    AppOpenAdManager.isUnityReturnPending = false;
                    AppsActivity.reloadUnityAd(AppsActivity.this);
                }

                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                    System.out.println("UNITY_CEK : SHOW RETURN FAILED");
                    System.out.println("UNITY_CEK : " + unityAdsShowError.toString() + " | " + placementId + " | " + message);
                    // isFullScreenAdShowing is left as it was; only the pending flag is cleared before
                    // reloading.
                    AppOpenAdManager.isUnityReturnPending = false;
                    AppsActivity.reloadUnityAd(AppsActivity.this);
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");
                    // Clearing the pending flag when the show starts keeps a later resume from
                    // showing the same ad twice. isFullScreenAdShowing makes onStart refuse while
                    // the ad is on screen.
                    AppOpenAdManager.isFullScreenAdShowing = true;
                    AppOpenAdManager.isUnityReturnPending = false;
                }
            });
        }
    }

    /**
     * A null intent is ignored; otherwise exceptions from startActivity, such as
     * ActivityNotFoundException, reach the caller.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
