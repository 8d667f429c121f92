/*
 * Receives StartApp display callbacks for one thumbnail tap and starts the held ImageViewer intent
 * once the ad is hidden or cannot be shown. Display and hide both set AdAdapter.adsShown to 1 and
 * update AppOpenAdManager.isFullScreenAdShowing. Hide and not-displayed both reload the adapter's
 * current StartAppAd.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.galretra.development.AppOpenAdManager;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {
    public final AdAdapter adapter;
    public final Context context;
    public final Intent intent;

    public StartAppDisplayListener(AdAdapter adapter, Context context, Intent intent) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void adHidden(Ad ad) {
        AppOpenAdManager.isFullScreenAdShowing = false;
        AdAdapter.adsShown = 1;

        // The adapter's current StartAppAd is reloaded, and a later tap may replace it with the
        // tapped item's own.
        adapter.startAppAd.loadAd();

        startActivityLogged(context, intent);
    }

    @Override
    public void adDisplayed(Ad ad) {
        AdAdapter.adsShown = 1;
        AppOpenAdManager.isFullScreenAdShowing = true;
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // adsShown is left unchanged here, so the next tap at or past the interval tries to show
        // an ad again.
        startActivityLogged(context, intent);

        adapter.startAppAd.loadAd();
    }

    // Logs the call through SafeDK before starting the activity
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
