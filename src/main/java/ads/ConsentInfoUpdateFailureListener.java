/*
 * When the consent information update fails, the error is logged and the splash activity moves on
 * to SplashActivity.loadAds without showing any consent form.
 */
package ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.galretra.development.SplashActivity;

public class ConsentInfoUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoUpdateFailureListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        System.out.println("LOAD KONSEN FAIL 1 "+ formError);
        SplashActivity.loadAds(activity);
    }
}
