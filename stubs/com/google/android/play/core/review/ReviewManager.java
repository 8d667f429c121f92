// Stand-in for Play Core's ReviewManager: the request gives a ReviewInfo and the flow completes, each on a
// later turn of the main looper; no review screen is shown; see README.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.succeedLater(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // The activity and reviewInfo are ignored.
        return Task.succeedLater(null);
    }
}
