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

    public MainActivityAdHolder(String timestamp, String diff, InterstitialAd interstitialAdLocal, boolean shown) {
        this.adUnitId = timestamp;
        this.placement = diff;
        this.interstitialAd = interstitialAdLocal;
    }

    public MainActivityAdHolder(String date, String date1, StartAppAd startAppAdLocal, boolean shown) {
        this.adUnitId = date;
        this.placement = date1;
        this.startAppAd = startAppAdLocal;
    }
}
