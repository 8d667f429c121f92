/*
 * Display listener tying a StartApp ad to one ApplyWallpaperTask: display sets the shared
 * isFullScreenAdShowing flag, hiding clears it, and either hiding or a failure to display
 * dismisses the task's progress dialog and finishes its activity; clicks are ignored.
 */
package com.galretra.development;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {

    public final SetAsWallpaperActivity.ApplyWallpaperTask task;

    public StartAppDisplayListener(SetAsWallpaperActivity.ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void adDisplayed(Ad ad) {
        AppOpenAdManager.isFullScreenAdShowing = true;
    }

    @Override
    public void adHidden(Ad ad) {
        AppOpenAdManager.isFullScreenAdShowing = false;
        task.progressDialog.dismiss();
        task.activity.finish();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        task.progressDialog.dismiss();
        task.activity.finish();
    }

    @Override
    public void adClicked(Ad ad) {}

}
