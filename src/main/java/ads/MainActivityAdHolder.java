package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galretra.development.MainActivity;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Pairs a wallpaper's name and photo with one ad object. Each constructor fills only its own ad field and leaves
 * the other one null.
 */
public class MainActivityAdHolder extends MainActivity {

    public final String name;
    public final String photo;
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    public MainActivityAdHolder(String name, String photo, InterstitialAd interstitialAd, boolean adLoaded) {
        this.name = name;
        this.photo = photo;
        this.interstitialAd = interstitialAd;
    }

    public MainActivityAdHolder(String name, String photo, StartAppAd startAppAd, boolean adLoaded) {
        this.name = name;
        this.photo = photo;
        this.startAppAd = startAppAd;
    }
}
