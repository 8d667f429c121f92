/*
 * Follows one Unity ad show for an AdAdapter, then opens the pending intent. Show start sets the
 * full-screen flag and clears the host's ready flag. Completion and failure both load the next
 * Unity ad and navigate, so the user reaches the next screen either way.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.galretra.development.AppOpenAdManager;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdShowCallback implements IUnityAdsShowListener {
    public final AdAdapter adHost;
    public final Context context;
    public final Intent intent;

    public UnityAdShowCallback(AdAdapter host, Context context, Intent intent) {
        this.adHost = host;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // A failed show skips the flag updates and only reloads and navigates.
        adHost.loadUnityAd();
        safeStartActivity(context, intent);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        AppOpenAdManager.isFullScreenAdShowing = true;
        AdAdapter.adsShown = 1;
        // Clears the host's ready flag as soon as the ad starts, before it completes.
        adHost.unityAdReady = false;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        adHost.loadUnityAd();
        AppOpenAdManager.isFullScreenAdShowing = false;
        AdAdapter.adsShown = 1;
        // The completion state is not checked, so a skipped ad and a finished one are handled the
        // same way.
        safeStartActivity(context, intent);
    }

    // Logs the call and starts the activity only when an intent is given.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
