// Stand-in for Play Core's ReviewInfo: the token of one review flow; see README.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
