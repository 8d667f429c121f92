// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: a plain placeholder native ad view; see README.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MaxNativeAdView extends RelativeLayout {

    MaxNativeAdView(Context context) {
        super(context);
        // A fixed 300x250 dp grey "Ad" label only, while the real view shows the ad's assets.
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(label, params);
    }
}
