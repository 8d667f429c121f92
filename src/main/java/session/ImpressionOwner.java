/*
 * Stored in TrackingSession.Configuration; NONE is what the no-argument TrackingSession
 * constructor uses.
 */
package session;

/**
 * Who reports a tracking session's impressions: the app's native code, the ad's JavaScript, or
 * nobody.
 */
public enum ImpressionOwner {
    NATIVE,
    JAVASCRIPT,
    NONE
}
