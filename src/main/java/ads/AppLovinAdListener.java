/*
 * Receives AppLovin interstitial callbacks for one thumbnail tap and starts the held ImageViewer
 * intent when the ad is hidden or fails to display. On display and hide it sets AdAdapter.adsShown
 * to 1 and updates AppOpenAdManager.isFullScreenAdShowing. Hide, load failure and display failure
 * each call adapter.loadAppLovinAd, which gives the adapter a new interstitial for later taps.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;
import com.safedk.android.utils.Logger;

public class AppLovinAdListener implements MaxAdListener {

    public final AdAdapter adapter;
    public final Context context;
    public final Intent intent;

    public AppLovinAdListener(AdAdapter adapter, Context context, Intent intent) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN ADAPTER DISPLAY 2");

        // Setting the counter to 1 restarts the interval count. isFullScreenAdShowing marks that a
        // full-screen ad is up.
        AdAdapter.adsShown = 1;
        AppOpenAdManager.isFullScreenAdShowing = true;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN ADAPTER HIDDEN 2");

        adapter.loadAppLovinAd();

        AppOpenAdManager.isFullScreenAdShowing = false;
        AdAdapter.adsShown = 1;

        startActivityLogged(context, intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        System.out.println("CEK APPLOVIN ADAPTER 1 : "+maxError.getMessage());

        // A load failure only reloads and starts nothing for this tap.
        adapter.loadAppLovinAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        System.out.println("CEK APPLOVIN ADAPTER 2 : "+maxError.getMessage());

        adapter.loadAppLovinAd();

        // The viewer still opens after a display failure, so the tap is not lost.
        startActivityLogged(context, intent);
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
