/*
 * Fills a RecyclerView grid with wallpaper thumbnails mixed with native ads, and can put a
 * full-screen interstitial in front of a thumbnail tap, using whichever network
 * MyApplication.adType names. The items list holds either MainActivityAdHolder content or
 * network-specific ad objects. getItemViewType maps them to types 0 to 3, onCreateViewHolder
 * inflates the matching row, onBindViewHolder fills content rows and onViewAttachedToWindow fills
 * ad rows. A tap reads the static adsShown counter, which most direct opens raise by one and which
 * AppLovinAdListener and StartAppDisplayListener reset to 1, so an interstitial is tried once the
 * count reaches intervalInterstitialHome. When an ad is shown, its listener class receives the
 * ImageViewer intent instead of the tap starting it.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;
import com.oman27.wallpaperfreefire.R;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One adapter instance owns the interstitial objects used for taps, while the tap counter is
 * static and shared by every instance.
 */
public class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions from RecyclerView index straight into this list, so its order decides which row
     * shows which item; entries may be content holders, native ads or String placeholders.
     */
    public final List<Object> items;
    /**
     * Each AppLovinViewHolder constructor overwrites this, so it points at the layout of the most
     * recently created AppLovin row.
     */
    public FrameLayout appLovinLayout;
    public Context context;
    /**
     * Counts taps since the last interstitial; it starts at 0, which together with
     * showAdOnFirstContent allows an ad on the very first tap.
     */
    public static int adsShown = 0;
    /**
     * Limits the AdMob load made during a tap to one per adapter instance.
     */
    public int interstitialLoads = 0;
    public MaxInterstitialAd appLovinAd;
    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;
    /**
     * Attempt number for the AppLovin load backoff; a successful load resets it to 0.
     */
    public int retryCount;
    /**
     * Half of the system-wide screen width in pixels, e.g. 1080 gives 540.
     */
    public int itemWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    /**
     * itemWidth / 9 is integer division done before the float multiply, so 540 gives 60 * 16 =
     * 960, while 500 gives 55 * 16 = 880 rather than 888.
     */
    public int itemHeight = (int) (itemWidth / 9 * 16.0F);

    /**
     * Set only by the loadUnityAd callbacks; the Unity tap path shows an ad only while this is
     * true.
     */
    public boolean unityAdReady = false;

    /**
     * Adds to the shared counter and returns the new total; the tap paths always pass 1.
     */
    public static int addShownCount(int count) {
        adsShown += count;
        return adsShown;
    }

    // Constructor
    public AdAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;

        System.out.println("CEK_Width : "+itemWidth+" | H : "+itemHeight);

        // Only AppLovin and Unity interstitials are loaded at construction; AdMob and StartApp
        // ones are obtained on the first tap that needs them.
        if (MyApplication.adType.equals("applovin")) {

            loadAppLovinAd();

        } else if (MyApplication.adType.equals("unity")) {

            loadUnityAd();

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type of 1, 2 or 3 is returned only when the item's class matches the active network;
        // anything else, including ad objects of another network, falls through to 0.
        Object item = items.get(position);

        // Unity with unityXAdmob set uses AdMob native ads, so it shares type 1 with the admob
        // setting.
        if (MyApplication.adType.equals("admob") || (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob)) {
            if (item instanceof NativeAd) {
                return 1;
            }
        } else if (MyApplication.adType.equals("startapp")) {
            if (item instanceof NativeAdDetails) {
                return 2;
            }
        } else if (MyApplication.adType.equals("applovin")) {
            // AppLovin rows may hold either a MaxNativeAdView or a String placeholder, and both
            // get type 3.
            if (item instanceof MaxNativeAdView || item instanceof String) {
                return 3;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Only content rows are bound here; ad rows are filled each time they attach, in
        // onViewAttachedToWindow.
        switch (getItemViewType(position)) {
            case 0:
                // Content type
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // The content holder supplies the photo file name, the display name and any
                // interstitial objects that the tap handler picks up.
                MainActivityAdHolder mainAdHolder = (MainActivityAdHolder) items.get(position);

                String wallpaperName = mainAdHolder.photo;

                System.out.println("THUMBBB : "+MyApplication.thumbnailsBaseUrl+wallpaperName);
                try {
                    // The thumbnail is only scaled down, never up, to fit inside itemWidth by
                    // itemHeight; an exception while building the request is printed and the row
                    // is still filled in.
                    Picasso.with(context).load(MyApplication.thumbnailsBaseUrl+wallpaperName).resize(itemWidth,itemHeight).onlyScaleDown().centerInside().into(imageViewHolder.image);
                } catch (Exception e) {
                    System.out.println("Picasso Errorr : "+e.getMessage());
                }

                imageViewHolder.title.setText(mainAdHolder.name);

                // The listener captures the position at bind time and reads the item again at that
                // index when tapped.
                imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        MainActivityAdHolder item = (MainActivityAdHolder) items.get(position);

                        // The adapter takes the item's AdMob interstitial only when it holds none,
                        // but the StartApp ad below is replaced by each tapped item's own, and a
                        // new one is created and loaded only when the item carries none.
                        if (interstitialAd == null) {
                            interstitialAd = item.interstitialAd;
                        }

                        startAppAd = item.startAppAd;

                        if (startAppAd == null) {
                            if (MyApplication.adType.equals("startapp")) {
                                startAppAd = new StartAppAd(context);
                                startAppAd.loadAd();
                            }
                        }

                        // An AppLovin interstitial is created here only when none exists yet;
                        // loadAppLovinAd normally creates one in the constructor.
                        if (appLovinAd == null) {
                            if (MyApplication.adType.equals("applovin")) {
                                appLovinAd = new MaxInterstitialAd(MyApplication.applovinInterstitialHome, (Activity) context);
                                appLovinAd.loadAd();
                            }
                        }


                        String wallpaperName = item.photo;

                        // This local context comes from the tapped view and shadows the adapter
                        // field for the rest of the handler.
                        Context context = imageViewHolder.image.getContext();

                        Activity activity = (Activity) context;

                        Intent intent = new Intent(context, ImageViewer.class);
                        // The viewer gets the full-size URL built from wallpapersBaseUrl, the
                        // tapped position and a fixed ITEM_PER_ADS of 1.
                        intent.putExtra("IMAGE_URL", MyApplication.wallpapersBaseUrl+wallpaperName);
                        intent.putExtra("POSITION", position);
                        intent.putExtra("ITEM_PER_ADS", 1);

                        if (MyApplication.adType.equals("admob")) {
                            // Shows when an ad is held and the count has reached the interval, or
                            // is the very first open with showAdOnFirstContent set. It also
                            // needs a network and the click cap to be unreached.
                            if (interstitialAd != null && (adsShown >= MyApplication.intervalInterstitialHome || (MyApplication.showAdOnFirstContent && adsShown == 0))) {
                                if (isNetworkAvailable(AdAdapter.this)) {
                                    if (MyApplication.maxTotalAdClick > MyApplication.adClickCount) {
                                        System.out.println("HARUSNYA MUNCUL");
                                        // The intent is passed to FullScreenAdCallback instead of
                                        // being started here, and the tap is not counted on this
                                        // path.
                                        SpecialsBridge.interstitialAdShow(interstitialAd, activity);
                                        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(AdAdapter.this, context, intent));
                                    } else {
                                        startActivityLogged(context, intent);
                                        addShownCount(1);
                                    }
                                } else {
                                    startActivityLogged(context, intent);
                                    addShownCount(1);
                                }
                            } else if (interstitialAd == null && adsShown <= MyApplication.intervalInterstitialHome && interstitialLoads == 0) {
                                loadInterstitial(AdAdapter.this);
                                interstitialLoads++;
                                startActivityLogged(context, intent);
                            } else {
                                startActivityLogged(context, intent);
                                addShownCount(1);
                            }
                        } else if (MyApplication.adType.equals("startapp")) {
                            // E.g. with interval 3 and showAdOnFirstContent off, taps at counts 0,
                            // 1 and 2 open directly and raise the count to 3, and the next tap
                            // shows the ad if it is ready.
                            if (adsShown >= MyApplication.intervalInterstitialHome || (MyApplication.showAdOnFirstContent && adsShown == 0)) {
                                if (isNetworkAvailable(AdAdapter.this) && startAppAd.isReady()) {

                                    // StartAppDisplayListener opens the viewer once the ad is
                                    // hidden or could not be displayed.
                                    startAppAd.showAd(new StartAppDisplayListener(AdAdapter.this, context, intent));

                                } else {
                                    startActivityLogged(context, intent);
                                    addShownCount(1);
                                }
                            } else {
                                startActivityLogged(context, intent);
                                addShownCount(1);
                            }
                        } else if (MyApplication.adType.equals("applovin")) {
                            if (adsShown >= MyApplication.intervalInterstitialHome || (MyApplication.showAdOnFirstContent && adsShown == 0)) {
                                if (isNetworkAvailable(AdAdapter.this) && appLovinAd.isReady()) {
                                    if (appLovinAd.isReady()) {
                                        appLovinAd.showAd();

                                        // The listener is set after showAd and replaces the one
                                        // from loadAppLovinAd, so this tap's intent is started
                                        // from the display callbacks.
                                        appLovinAd.setListener(new AppLovinAdListener(AdAdapter.this, context, intent));
                                    } else {
                                        loadAppLovinAd();
                                        startActivityLogged(context, intent);
                                        System.out.println("CEK APPLOVIN BELUM SIAP");
                                    }
                                } else {
                                    startActivityLogged(context, intent);
                                    addShownCount(1);
                                }
                            } else {
                                startActivityLogged(context, intent);
                                addShownCount(1);
                            }
                        } else if (MyApplication.adType.equals("unity")) {
                            if (adsShown >= MyApplication.intervalInterstitialHome || (MyApplication.showAdOnFirstContent && adsShown == 0)) {
                                if (isNetworkAvailable(AdAdapter.this) && unityAdReady) {
                                    if (unityAdReady) {
                                        // The ad is shown on the adapter's own context with the
                                        // "Interstitial_Home" placement, and UnityAdShowCallback
                                        // receives the intent.
                                        UnityAds.show((Activity) AdAdapter.this.context, "Interstitial_Home", new UnityAdShowCallback(AdAdapter.this, context, intent));
                                    } else {
                                        loadUnityAd();
                                        startActivityLogged(context, intent);
                                    }
                                } else {
                                    startActivityLogged(context, intent);
                                    addShownCount(1);
                                }
                            } else {
                                startActivityLogged(context, intent);
                                addShownCount(1);
                            }
                        } else {
                            // Any other adType opens the viewer directly without counting the tap.
                            startActivityLogged(context, intent);
                        }
                    }
                });

                break;

        }

    }

    // Logs the call through SafeDK before starting the activity
    private static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent only produces the log line and starts nothing.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                // Only the most recently inflated view of each ad kind is kept in these fields.
                // onViewAttachedToWindow fills the attached holder's own view.
                adMobView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads, parent, false);
                viewHolder = new AdMobViewHolder(adMobView);
                break;
            case 2:
                startAppView = LayoutInflater.from(parent.getContext()).inflate(R.layout.startapp_native_ads, parent, false);
                viewHolder = new StartAppViewHolder(startAppView);
                break;
            case 3:
                appLovinView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applovin_native, parent, false);
                viewHolder = new AppLovinViewHolder(appLovinView);
                break;
            case 0:
            default:
                View rowView = layoutInflater.inflate(R.layout.row_layout, parent, false);
                viewHolder = new ImageViewHolder(rowView);
        }
        return viewHolder;
    }

    public View adMobView;
    public View startAppView;
    public View appLovinView;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The position is read when the row attaches rather than at bind time, so ad content
        // follows the holder's current place in the list.
        int position = holder.getBindingAdapterPosition();

        Object item = items.get(position);

        if (MyApplication.adType.equals("admob") || (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob)) {
            if (item instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) items.get(position);

                // The template inside this holder's row. Failures from setNativeAd are only logged.
                TemplateView view = holder.itemView.findViewById(R.id.my_template);

                try {
                    // The native ad is set again on every attach, not only once per holder.
                    view.setNativeAd(nativeAd);
                } catch (Exception e) {
                    System.out.println("CONTEXT = "+view);
                }
            }
        } else if (MyApplication.adType.equals("startapp")) {
            if (item instanceof NativeAdDetails) {
                NativeAdDetails details = (NativeAdDetails) items.get(position);

                // A null StartApp entry leaves the recycled row showing whatever it showed before.
                if (details != null) {
                    StartAppViewHolder startAppHolder = (StartAppViewHolder) holder;

                    startAppHolder.icon.setImageBitmap(details.getImageBitmap());
                    // setClipToOutline exists only from API 21, so older devices show the icon
                    // unclipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startAppHolder.icon.setClipToOutline(true);
                    }

                    // Titles longer than 32 characters keep their first 31 plus "...", so a
                    // 40-character title becomes 34 characters, while a 32-character title stays
                    // whole.
                    if (details.getTitle().length() > 32)
                        startAppHolder.titleView.setText(details.getTitle().substring(0, 31) + "...");
                    else
                        startAppHolder.titleView.setText(details.getTitle());

                    // Descriptions longer than 140 characters are cut the same way to their first
                    // 139 characters plus "...".
                    if (details.getDescription().length() > 140)
                        startAppHolder.description.setText(details.getDescription().substring(0, 139) + "...");
                    else
                        startAppHolder.description.setText(details.getDescription());

                    startAppHolder.actionButton.setText(details.isApp() ? "Install" : "Open");

                    // All four views are registered so that a tap on any of them counts as an
                    // interaction with the ad.
                    details.registerViewForInteraction(startAppHolder.icon);
                    details.registerViewForInteraction(startAppHolder.titleView);
                    details.registerViewForInteraction(startAppHolder.description);
                    details.registerViewForInteraction(startAppHolder.actionButton);
                }
            }
        } else if (MyApplication.adType.equals("applovin")) {
            FrameLayout layout = holder.itemView.findViewById(R.id.applovin_native_layout);
            LinearLayout paddingFrame = holder.itemView.findViewById(R.id.padding_frame);

            if (item instanceof MaxNativeAdView) {

                MaxNativeAdView nativeAdView = (MaxNativeAdView) items.get(position);
                System.out.println("CEK SCROLL : "+position);
                paddingFrame.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);

                // An Android view can have only one parent, so a native ad view still held by an
                // earlier row is detached from that row before being added here.
                ViewGroup parent = (ViewGroup) nativeAdView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                    layout.removeAllViews();

                    layout.addView(nativeAdView);

                    System.out.println("CEK SCROLL : A | "+nativeAdView);
                } else {
                    layout.addView(nativeAdView);

                    System.out.println("CEK SCROLL : B | "+nativeAdView);
                }
            } else if (item instanceof String) {
                String label = (String) item;

                // A placeholder hides its row only when its text is "Native Applovin " plus its
                // own position, e.g. "Native Applovin 7" at position 7; any other string leaves
                // the visibility unchanged.
                if (label.equals("Native Applovin "+position)) {
                    paddingFrame.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each call creates a new interstitial, replaces the adapter's field and starts loading it,
     * then attaches the backoff listener; later taps use the newest instance.
     */
    public final void loadAppLovinAd() {
        appLovinAd = new MaxInterstitialAd(MyApplication.applovinInterstitialHome, (Activity) this.context);
        appLovinAd.loadAd();

        appLovinAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                retryCount = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                System.out.println("CEK APPLOVIN ADAPTER DISPLAY 1");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                System.out.println("CEK APPLOVIN ADAPTER HIDDEN 1");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                System.out.println("CEK APPLOVIN ADAPTER 1A : "+maxError.getMessage());

                // The delay is 2 to the power min(6, attempt) seconds, giving 2, 4, 8, 16, 32 and
                // then 64 seconds for every later attempt; e.g. attempt 3 waits 8000 ms.
                int retryAttempt = ++retryCount;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the delay ends, so if a newer instance was
                        // created in the meantime, that one is reloaded.
                        appLovinAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                System.out.println("CEK APPLOVIN ADAPTER FAIL DISPLAY : "+maxError.getMessage());

                // A display failure reloads at once, without backoff and without changing
                // retryCount.
                appLovinAd.loadAd();
            }
        });
    }

    /**
     * Returns true whenever ConnectivityManager reports an active network; the network's
     * connection state is not queried.
     */
    public static boolean isNetworkAvailable(AdAdapter adapter) {
        ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }

    public static void loadInterstitial(AdAdapter adapter){

        // The held ad is cleared before the request, so taps see no AdMob ad until a new one is
        // stored; the load result goes to InterstitialLoadCallback.
        adapter.interstitialAd = null;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(adapter.context, MyApplication.adInterstitialHomeId, adRequest, new InterstitialLoadCallback(adapter));
    }


    /**
     * Declared as an inner class, so it can read the adapter's itemWidth and itemHeight and give
     * every thumbnail the same fixed size.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_android);
            title = itemView.findViewById(R.id.tv_android);

            image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

            image.setDrawingCacheEnabled(true);
            image.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        }
    }

    /**
     * Binds no views; the TemplateView is looked up in onViewAttachedToWindow each time the row
     * attaches.
     */
    public class AdMobViewHolder extends RecyclerView.ViewHolder {

        public AdMobViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class StartAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView description;
        public Button actionButton;
        public View view;

        public StartAppViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            icon = itemView.findViewById(com.unity3d.ads.R.id.icon);
            titleView = itemView.findViewById(com.unity3d.ads.R.id.title);
            description = itemView.findViewById(R.id.description);
            actionButton = itemView.findViewById(R.id.button);

            // Clicks on the action button go to ClickForwarder, built with this holder.
            actionButton.setOnClickListener(new ClickForwarder(this));
        }
    }
    public class AppLovinViewHolder extends RecyclerView.ViewHolder {
        public AppLovinViewHolder(View itemView) {
            super(itemView);
            // Overwrites the adapter-wide appLovinLayout with the layout of each new AppLovin row.
            appLovinLayout = itemView.findViewById(R.id.applovin_native_layout);
        }
    }

    public final void loadUnityAd() {

        // Success marks the "Interstitial_Home" placement ready; failure clears the flag and
        // starts a 5-second CountDownTimer whose ticks do nothing and whose finish calls this
        // method again, so failed loads repeat every 5 seconds.
        UnityAds.load("Interstitial_Home", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                unityAdReady = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                unityAdReady = false;

                new CountDownTimer(5000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        loadUnityAd();
                    }
                }.start();
            }
        });
    }
}
