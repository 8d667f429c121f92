/*
 * Handles the AdMob banner's load, failure and click callbacks for one ImageViewer, reading and
 * changing its public adLayout, adContainer and adMobBanner fields. A failed load hides the ad
 * layout. A successful load makes the layout's background transparent and puts the banner in the
 * container. A click adds to the app-wide MyApplication.adClickCount before the viewer's AdMob
 * views are cleared.
 */
package ads;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;

/**
 * AdMob banner listener for ImageViewer. It hides the layout on failure and inserts the banner
 * only when the container exists.
 */
public class ImageViewerAdMobBannerListener extends AdListener {

    public final ImageViewer imageViewer;

    public ImageViewerAdMobBannerListener(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        imageViewer.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // When adContainer is null, the loaded banner is never attached and the layout keeps its
        // background colour.
        if (imageViewer.adContainer != null) {
            imageViewer.adLayout.setBackgroundColor(Color.TRANSPARENT);
            // Clearing first avoids a duplicate banner and avoids adding a view that already has
            // this parent.
            imageViewer.adContainer.removeAllViews();
            imageViewer.adContainer.addView(imageViewer.adMobBanner);
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // MainActivity compares this shared counter with MyApplication.maxTotalAdClick before it
        // requests another AdMob banner.
        MyApplication.adClickCount++;
        // After a click, the AdMob views are cleared from the viewer.
        imageViewer.clearAdMobViews();
    }
}
