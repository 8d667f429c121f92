/*
 * Supplies a Google Mobile Ads initialization callback that does nothing: the constructor drops
 * its MyApplication argument and the status is ignored.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galretra.development.MyApplication;

public class AdMobInitListener2 implements OnInitializationCompleteListener {

    public AdMobInitListener2(MyApplication application) {}

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) { }
}
