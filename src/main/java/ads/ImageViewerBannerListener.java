/*
 * Places a StartApp banner in an ImageViewer's ad area when it arrives, and schedules a fresh
 * banner when it does not. On success the ad layout is resized to wrap its content across the full
 * width, given an 8 dp top margin and cleared of its background. The viewer's startAppBanner is
 * then put into adContainer. On failure a new Banner with a new listener of this class replaces
 * startAppBanner, so the next success again adds the current banner.
 */
package ads;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galretra.development.ImageViewer;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class ImageViewerBannerListener implements BannerListener {
    public final ImageViewer imageViewer;

    public ImageViewerBannerListener(ImageViewer imageViewer){
        this.imageViewer = imageViewer;
    }

    @Override
    public void onReceiveAd(View view) {
        ViewGroup.LayoutParams layoutParams = imageViewer.adLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // applyDimension converts 8 dp to pixels by the screen density, for example 16 px at
            // density 2.0; layouts whose params carry no margins get no top margin.
            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, imageViewer.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
        }

        imageViewer.adLayout.setBackground(null);
        imageViewer.adLayout.setLayoutParams(layoutParams);

        if(imageViewer.adContainer != null){
            imageViewer.adContainer.removeAllViews();
            imageViewer.adLayout.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageViewer.adContainer.setLayoutParams(params);
            // The view added is the viewer's startAppBanner field, not the view passed to this
            // callback.
            imageViewer.adContainer.addView(imageViewer.startAppBanner);
        }
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // Retries after 5 s with a new Banner and a new listener, unless the viewer is destroyed
        // by then; ticks are ignored.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not implemented
            }

            @Override
            public void onFinish() {
                if (imageViewer.isDestroyed()) return;
                imageViewer.startAppBanner = new Banner(imageViewer, new ImageViewerBannerListener(imageViewer));
                imageViewer.startAppBanner.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                imageViewer.startAppBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onImpression(View view) {
        // Not implemented
    }

    @Override
    public void onClick(View view) {
        // Not implemented
    }
}
