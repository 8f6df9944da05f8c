/*
 * Native view that plays an in-stream video ad inside a custom container layout. JavaScript first
 * sets the adspot key. It then either caches an ad with loadAd, fetches one and starts it once
 * prepared with loadAndStartAd, or starts a cached ad if there is one with startAdViewIfCan. All
 * these paths share the adView field: a load failure or destroyAd clears it, and startAdViewIfCan
 * uses its null state to decide whether to fetch. After the ad renders, tapping the container
 * toggles an image and an overlay that hide again after three seconds. Host lifecycle callbacks
 * restore the text and resume the ad in picture-in-picture.
 */
package com.tellabex.ads;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.tellabex.R;

import org.jetbrains.annotations.NotNull;

public class JAVideoView extends FrameLayout implements LifecycleEventListener {
    /**
     * The current ad. It is null before any load, after a failed load of this same view, and after
     * destroyAd. The manager reads it when the view is dropped.
     */
    protected JioAdView adView;
    private String adspotKey;

    private String tag = "JioVideoView";
    private final RCTEventEmitter eventEmitter;
    /**
     * Main-thread handler for the overlay auto-hide and the picture-in-picture resume.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    ThemedReactContext reactContext;
    private int retryCount = 0;
    /**
     * Looked up by onAdRender and null until then, which is why hideOverlays and onHostResume
     * check for null.
     */
    ImageView imageView;
    View overlayView;
    TextView textView;


    public JAVideoView(ThemedReactContext context) {
        super(context);
        context.addLifecycleEventListener(this);
        eventEmitter = context.getJSModule(RCTEventEmitter.class);
        reactContext = context;
    }

    /**
     * Does nothing until both views exist, that is, before the first render.
     */
    private void hideOverlays() {
        if (imageView != null && overlayView != null) {
            imageView.setVisibility(INVISIBLE);
            overlayView.setVisibility(INVISIBLE);
        }
    }

    public void loadAd() {
        // An empty or null key reports failure and clears the children instead of creating an ad
        // view.
        if (TextUtils.isEmpty(adspotKey)) {
            sendEvent(JAVideoViewManager.EVENT_AD_FAILED_TO_LOAD, null);
            removeAllViews();
            return;
        }
        adView = new JioAdView(reactContext.getCurrentActivity(), adspotKey, JioAdView.AD_TYPE.INSTREAM_VIDEO);

        // The SDK renders into this layout, which provides the ad_image, ad_overlay, ad_text and
        // ad_container views that onAdRender looks up.
        adView.setCustomInstreamAdContainer(R.layout.instream_ad_container);
        adView.enableMediaCaching(JioAds.MediaType.ALL);

        adView.setAdListener(new JioAdListener() {

            @Override
            public void onAdClicked(@NotNull JioAdView jioAdView) {
                super.onAdClicked(jioAdView);
            }

            @Override
            public void onAdClosed(@NotNull JioAdView view, boolean isVideoCompleted, boolean isEligibleForReward) {
                sendEvent(JAVideoViewManager.EVENT_AD_CLOSED, null);
                removeAllViews();
            }

            @Override
            public void onAdFailedToLoad(@NotNull JioAdView view, @NotNull JioAdError jioAdError) {
                // Clears the field only if the failing view is still the current one, so a failure
                // from an older view cannot wipe out a newer one.
                if (adView == view) adView = null;
                sendEvent(JAVideoViewManager.EVENT_AD_FAILED_TO_LOAD, null);
                removeAllViews();

            }

            @Override
            public void onAdRender(@NotNull JioAdView view) {
                // Starts the 3000 ms auto-hide before the views are looked up; hideOverlays
                // tolerates them still being null.
                handler.postDelayed(hideRunnable, 3000);
                imageView = findViewById(R.id.ad_image);
                overlayView = findViewById(R.id.ad_overlay);
                textView = findViewById(R.id.ad_text);
                RelativeLayout relativeLayoutContainer = findViewById(R.id.ad_container);

                relativeLayoutContainer.setOnClickListener(v -> onOverlayClick(v));
            }

            // Toggles the overlay controls and re-arms the auto-hide timer while they are shown.
            private void onOverlayClick(View view) {
                handler.removeCallbacks(hideRunnable);

                // Both views follow imageView's state. The first line flips the image, and the
                // second reads the new state so the overlay matches it. Example: with the image
                // shown, the image becomes INVISIBLE, isShown then returns false, and the overlay
                // also becomes INVISIBLE.
                imageView.setVisibility(imageView.isShown() ? INVISIBLE : View.VISIBLE);
                overlayView.setVisibility(imageView.isShown() ? View.VISIBLE : INVISIBLE);

                // The timer was removed above, so it is re-armed only when the controls have just
                // become visible.
                if (imageView.isShown()) {
                    handler.postDelayed(hideRunnable, 3000);
                }
            }

            @Override

            public void onAdMediaEnd(@NotNull JioAdView view) {
            }

            @Override
            public void onAdPrepared(@NotNull JioAdView view) {
            }

            @Override

            public void onAdReceived(@NotNull JioAdView view) {
            }

        });
        // This only caches. Since onAdPrepared is empty here, adView is never added as a child on
        // this path, and showing it is left to startAdViewIfCan.
        adView.cacheAd();

    }


    /**
     * Same setup as loadAd, but its prepared callback shows and starts the ad right away.
     */
    public void loadAndStartAd() {

        if (TextUtils.isEmpty(adspotKey)) {
            sendEvent(JAVideoViewManager.EVENT_AD_FAILED_TO_LOAD, null);
            removeAllViews();
            return;
        }
        adView = new JioAdView(reactContext.getCurrentActivity(), adspotKey, JioAdView.AD_TYPE.INSTREAM_VIDEO);

        adView.setCustomInstreamAdContainer(R.layout.instream_ad_container);
        adView.enableMediaCaching(JioAds.MediaType.ALL);

        adView.setAdListener(new JioAdListener() {

            @Override
            public void onAdClicked(@NotNull JioAdView jioAdView) {
                super.onAdClicked(jioAdView);
            }

            @Override
            public void onAdClosed(@NotNull JioAdView view, boolean isVideoCompleted, boolean isEligibleForReward) {
                sendEvent(JAVideoViewManager.EVENT_AD_CLOSED, null);
                removeAllViews();

            }

            @Override
            public void onAdFailedToLoad(@NotNull JioAdView view, @NotNull JioAdError jioAdError) {
                if (adView == view) adView = null;
                sendEvent(JAVideoViewManager.EVENT_AD_FAILED_TO_LOAD, null);
                removeAllViews();

            }

            @Override
            public void onAdRender(@NotNull JioAdView view) {
                handler.postDelayed(hideRunnable, 3000);
                imageView = findViewById(R.id.ad_image);
                overlayView = findViewById(R.id.ad_overlay);
                textView = findViewById(R.id.ad_text);
                RelativeLayout relativeLayoutContainer = findViewById(R.id.ad_container);
                relativeLayoutContainer.setOnClickListener(v -> onOverlayClick(v));
            }

            // Toggles the overlay controls and re-arms the auto-hide timer while they are shown.
            private void onOverlayClick(View view) {
                handler.removeCallbacks(hideRunnable);

                imageView.setVisibility(imageView.isShown() ? INVISIBLE : View.VISIBLE);
                overlayView.setVisibility(imageView.isShown() ? View.VISIBLE : INVISIBLE);

                if (imageView.isShown()) {
                    handler.postDelayed(hideRunnable, 3000);
                }
            }

            @Override

            public void onAdMediaEnd(@NotNull JioAdView view) {
            }

            @Override
            public void onAdPrepared(@NotNull JioAdView view) {
                // Sends onAdLoaded, then makes adView the only child and calls loadAd on it.
                sendEvent(JAVideoViewManager.EVENT_AD_LOADED, null);
                retryCount = 0;
                removeAllViews();
                addView(adView);
                adView.loadAd();
            }

            @Override

            public void onAdReceived(@NotNull JioAdView view) {

            }


        });
        adView.cacheAd();
    }


    /**
     * Releases the SDK view and clears the field, so the next startAdViewIfCan fetches a new ad.
     */
    public void destroyAd() {
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }
    }

    public void sendEvent(String eventName, WritableMap params) {
        // Targets the JS component whose tag equals this view's id; every caller here passes null
        // params.
        eventEmitter.receiveEvent(getId(), eventName, params);
    }

    /**
     * Example: after loadNewAd has cached an ad, adView is set, so the cached view is attached and
     * loadAd is called without a new fetch. After a failure or destroyAd, adView is null and a
     * full loadAndStartAd runs instead.
     */
    public void startAdViewIfCan() {
        if (adView == null) {
            loadAndStartAd();
        } else {
            sendEvent(JAVideoViewManager.EVENT_AD_LOADED, null);
            removeAllViews();
            addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void onHostResume() {
        // Makes the ad text visible again if it was left INVISIBLE; textView is null before the
        // first render.
        if (textView != null && textView.getVisibility() == INVISIBLE) {
            textView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onHostPause() {
        // The API level check guards isInPictureInPictureMode, which exists only from Android N
        // onward.
        if (adView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && reactContext.getCurrentActivity().isInPictureInPictureMode()) {
            Runnable collapse = new Runnable() {
                @Override
                public void run() {
                    adView.resumeAd();
                }
            };
            // Resumes the ad one second later and hides the overlay controls at once, so the ad
            // keeps running in the picture-in-picture window without them.
            handler.postDelayed(collapse, 1000);
            hideOverlays();
        }
    }

    /**
     * Shared by onAdRender, the overlay toggle and its removeCallbacks call, so posting it again
     * after a removal restarts the 3000 ms count.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideOverlays();
        }
    };

    @Override
    public void onHostDestroy() {
        // Destroys the ad along with the host, but the field keeps its reference.
        if (adView != null)
            adView.onDestroy();
    }

    /**
     * Only stores the key; nothing loads until a command calls one of the load methods.
     */
    public void setAdspotKey(String key) {
        adspotKey = key;
    }

    /**
     * Re-runs measure and layout with the current size and exact specs, so the ad container added
     * natively gets these bounds.
     */
    private final Runnable measureAndLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posted so children added outside React's layout pass still get measured and placed.
        post(measureAndLayoutRunnable);
    }

}
