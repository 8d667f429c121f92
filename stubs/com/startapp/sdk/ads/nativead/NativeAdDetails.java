// Stand-in for the StartApp SDK's NativeAdDetails: one placeholder native ad; see README.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class NativeAdDetails {
    private final String title;
    private final String description;
    private final boolean app;
    private Bitmap image;

    NativeAdDetails(int number) {
        this.title = "Ad " + number;
        this.description = "Placeholder native ad number " + number + ".";
        this.app = number % 2 == 1;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isApp() {
        return app;
    }

    // A small solid placeholder, made on first use.
    public Bitmap getImageBitmap() {
        if (image == null) {
            image = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.LTGRAY);
        }
        return image;
    }

    // A tap on a registered view is logged as a click on this ad.
    public void registerViewForInteraction(View view) {
        // This only logs the tap, while StartApp's registerViewForInteraction records the click
        // and opens the ad.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("StartAppNativeAd", "Clicked: " + title);
            }
        });
    }
}
