/*
 * Receives the Google Mobile Ads initialization result and writes one debug log line per mediation
 * adapter, under the tag MyApp, with the adapter's key in the status map, its description and its
 * latency; nothing else is done with the result.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galretra.development.MyApplication;

import java.util.Map;

public class AdMobInitListener implements OnInitializationCompleteListener {
    public AdMobInitListener(MyApplication application) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // An empty adapter map logs nothing.
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d(
                    "MyApp",
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
        }
    }
}
