/*
 * Handles a failed consent-form load by logging the error and going straight on to
 * SplashActivity.loadAds, so the splash flow continues without a form.
 */
package ads;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.galretra.development.SplashActivity;

public class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final SplashActivity activity;

    public ConsentFormLoadFailureListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        System.out.println("LOAD KONSEN FAIL "+formError);
        SplashActivity.loadAds(activity);
    }
}
