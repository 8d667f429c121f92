// Stand-in for the Unity Ads SDK's UnityAds: initialise, load and "show" placements without a network; see README.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static String gameId = "";
    private static boolean testMode;
    private static boolean initialized;
    private static final Set<String> loadedPlacements = new HashSet<>();

    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED,
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    private UnityAds() {
    }

    public static void initialize(Context context, final String gameId, boolean testMode, final IUnityAdsInitializationListener listener) {
        // This is stored but never read, while in Unity Ads test mode serves test ads.
        UnityAds.testMode = testMode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    if (listener != null) {
                        listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
                    }
                    return;
                }
                UnityAds.gameId = gameId;
                initialized = true;
                if (listener != null) {
                    listener.onInitializationComplete();
                }
            }
        });
    }

    // Also read by the BannerView stand-in.
    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    if (listener != null) {
                        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
                    }
                } else if (placementId == null || placementId.isEmpty()) {
                    if (listener != null) {
                        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "Placement id is empty");
                    }
                } else {
                    loadedPlacements.add(placementId);
                    if (listener != null) {
                        listener.onUnityAdsAdLoaded(placementId);
                    }
                }
            }
        });
    }

    // A loaded placement starts, is used up, and completes on a later turn.
    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loadedPlacements.remove(placementId)) {
                    if (listener != null) {
                        if (initialized) {
                            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not loaded");
                        } else {
                            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized");
                        }
                    }
                    return;
                }
                if (listener == null) {
                    return;
                }
                // No ad plays, so completion follows on the next main-loop turn, always as
                // COMPLETED, and no click is ever reported; Unity Ads reports completion when the
                // ad ends, possibly as SKIPPED.
                listener.onUnityAdsShowStart(placementId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
                    }
                });
            }
        });
    }
}
