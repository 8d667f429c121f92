// Stand-in for Google Mobile Ads' AdView: a plain placeholder banner (one colour and the word "Ad"); see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap on the banner counts as an ad click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The banner takes at least the size's height and width, in pixels of this screen. */
    public void setAdSize(AdSize adSize) {
        // This stub allows the size to be set again; the SDK throws IllegalStateException when an
        // AdView's size is set a second time.
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports to the listener on a later main-looper turn: loaded when the ad unit id is not empty. */
    public void loadAd(AdRequest adRequest) {
        // This stub reports a missing ad unit id as a load failure, where the SDK throws
        // IllegalStateException from loadAd when the size or ad unit id was not set.
        final String unitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (destroyed || listener == null) {
                    return;
                }
                if (unitId == null || unitId.isEmpty()) {
                    listener.onAdFailedToLoad(new LoadAdError("The ad unit id is empty."));
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
        // The placeholder runs no refresh timer, so there is nothing to pause.
    }

    public void resume() {
        // Nothing was paused.
    }

    /** Drops pending results and the placeholder's content. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
