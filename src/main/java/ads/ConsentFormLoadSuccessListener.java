/*
 * Receives a loaded consent form, stores it on the splash activity, and either shows it or goes on
 * to load ads. While the consent status is REQUIRED the form is shown, and each dismissal loads a
 * fresh form whose result comes back to a new instance of this class. The cycle ends only when the
 * status is no longer REQUIRED or a form load fails.
 */
package ads;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.galretra.development.SplashActivity;

public class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final SplashActivity activity;

    public ConsentFormLoadSuccessListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        System.out.println("LOAD KONSEN "+consentForm);
        activity.consentForm = consentForm;
        if(activity.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(FormError formError) {
                    UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadSuccessListener(activity), new ConsentFormLoadFailureListener(activity));
                }
            });
        } else {
            SplashActivity.loadAds(activity);
        }
    }
}
