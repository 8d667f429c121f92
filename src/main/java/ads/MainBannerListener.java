/*
 * Places a StartApp banner into MainActivity's static ad containers once it loads, and retries
 * after a failure. On success it resizes homeAdLayout to full width and content height and moves
 * the activity's startAppBanner into adContainer. On failure it waits 5 seconds, then builds a new
 * Banner with a new listener of this type, stores it in that same field and loads it, so the next
 * success shows the newest banner.
 */
package ads;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galretra.development.MainActivity;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class MainBannerListener implements BannerListener {
    public final MainActivity activity;

    public MainBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd(View banner) {
        ViewGroup.LayoutParams bannerParams = MainActivity.homeAdLayout.getLayoutParams();
        bannerParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        bannerParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // Validamos que el contenedor tenga margenes para aplicar las dimensiones

        if (bannerParams instanceof ViewGroup.MarginLayoutParams) {
            // Converts 8 dp to pixels for the screen density and truncates the result to int: at
            // density 2.0 this gives 16 px, at 2.625 it gives 21 px.
            float topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,activity.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) bannerParams).topMargin = (int)topMargin;
        }

        MainActivity.homeAdLayout.setBackground(null);
        MainActivity.homeAdLayout.setLayoutParams(bannerParams);

        // The container's old views are removed first, so only this banner is shown; with no
        // container the layout is resized but nothing is added.
        if (MainActivity.adContainer != null) {
            MainActivity.adContainer.removeAllViews();
            MainActivity.homeAdLayout.setBackgroundColor(Color.TRANSPARENT);
            MainActivity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            MainActivity.adContainer.addView(activity.startAppBanner);
        }
    }

    @Override
    public void onFailedToReceiveAd(View banner) {
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.startAppBanner = new Banner(activity, new MainBannerListener(activity)); //Inizialize the banner with the appropriate Listener
                activity.startAppBanner.setGravity(Gravity.CENTER); //Set gravity
                activity.startAppBanner.loadAd(); //Request Ad
            }
        }.start();
    }

    @Override
    public void onImpression(View banner) {

    }

    @Override
    public void onClick(View banner) {

    }
}
