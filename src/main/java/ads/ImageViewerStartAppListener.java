/*
 * Handles StartApp display events for an ImageViewer. Display sets isFullScreenAdShowing and
 * resets adCounter. Hiding, or a failed display, loads the next ad via loadStartAppAd.
 */
package ads;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class ImageViewerStartAppListener implements AdDisplayListener {
    public final ImageViewer imageViewer;

    public ImageViewerStartAppListener(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }

    @Override
    public void adHidden(Ad ad) {
        AppOpenAdManager.isFullScreenAdShowing = false;
        imageViewer.loadStartAppAd();
    }

    @Override
    public void adDisplayed(Ad ad) {
        AppOpenAdManager.isFullScreenAdShowing = true;
        imageViewer.adCounter = 0;
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A failed display leaves isFullScreenAdShowing unchanged and only reloads.
        imageViewer.loadStartAppAd();
    }
}
