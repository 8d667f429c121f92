// Stand-in for the Google native ads templates' TemplateView: a plain placeholder view (one colour and the word "Ad"); see README.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xFB, 0xBC, 0x04));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the ad: the placeholder has no assets to fill, so it only keeps the ad as its tag. */
    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            throw new NullPointerException("nativeAd");
        }
        setTag(nativeAd);
    }
}
