/*
 * Shows a short "In-App Request Failed" toast on the given MainActivity when the Play Core task
 * fails; the exception is neither logged nor inspected.
 */
package ads;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnFailureListener;
import com.galretra.development.MainActivity;

public class InAppRequestFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public InAppRequestFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }
}
