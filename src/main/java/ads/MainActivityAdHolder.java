package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galretra.development.MainActivity;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Pairs two strings with one ad object. Each constructor fills only its own ad field and leaves
 * the other one null.
 */
public class MainActivityAdHolder extends MainActivity {

    public final String adUnitId;
    public final String placement;
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    public MainActivityAdHolder(String name, String photo, InterstitialAd interstitialAd, boolean adLoaded) {
        this.adUnitId = name;
        this.placement = photo;
        this.interstitialAd = interstitialAd;
    }

    public MainActivityAdHolder(String name, String photo, StartAppAd startAppAd, boolean adLoaded) {
        this.adUnitId = name;
        this.placement = photo;
        this.startAppAd = startAppAd;
    }
}
