/*
 * Receives the result of a ReviewInfo request. When it succeeded, launches the Play in-app review
 * flow on MainActivity through the activity's reviewManager; an unsuccessful task does nothing.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.galretra.development.MainActivity;

public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        // Proceeds only when the task succeeded. Its result is stored on the activity before the
        // flow is launched.
        if (task.isSuccessful()) {
            activity.reviewInfo = task.getResult();
            Task<Void> flow = activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
            // Both listeners on the flow are empty, so the flow's outcome, success or failure,
            // changes nothing here.
            flow.addOnFailureListener(new OnFailureListener() { // OnFailureListener
                @Override
                public void onFailure(Exception e) {
                }
            }).addOnCompleteListener(new OnCompleteListener<Void>() { // OnCompleteListener
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
        }
    }



}
