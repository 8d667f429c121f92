// Stand-in for the Unity Ads SDK's BannerView: a plain placeholder banner view; see README.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private IListener listener;
    private boolean destroyed;

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.getWidth(), getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.getHeight(), getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(label, params);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    // The listener is read when the posted work runs, as the app sets it after calling load.
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (!UnityAds.isInitialized()) {
                    listener.onBannerFailedToLoad(BannerView.this, new BannerErrorInfo("Unity Ads is not initialized"));
                } else if (placementId == null || placementId.isEmpty()) {
                    listener.onBannerFailedToLoad(BannerView.this, new BannerErrorInfo("Placement id is empty"));
                } else {
                    // The result depends only on the initialisation state and the placement id,
                    // and no ad is fetched; onBannerClick and onBannerLeftApplication never fire,
                    // unlike in Unity's banner.
                    listener.onBannerLoaded(BannerView.this);
                }
            }
        });
    }

    // A destroyed banner reports nothing more.
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
