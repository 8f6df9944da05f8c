/*
 * Native view that hosts a dynamic display ad of one fixed 300x250 size. Setting a key through
 * loadAd replaces any child with a new JioAdView and caches the ad. When the SDK reports the ad
 * prepared, the view sends onAdLoaded to JavaScript and then loads the ad; a failure sends
 * onAdFailedToLoad instead. The view registers for host lifecycle callbacks so the ad view is
 * destroyed along with the host. It also overrides requestLayout to force its own
 * measure-and-layout pass.
 */
package com.tellabex.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.util.Constants;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;

public class JADynamicDisplayView extends FrameLayout implements LifecycleEventListener {
    ThemedReactContext reactContext;
    JioAdView adView;

    /**
     * Used by sendEvent to route events to the JS component whose tag equals this view's id.
     */
    private final RCTEventEmitter eventEmitter;

    public JADynamicDisplayView(ThemedReactContext context) {
        super(context);
        // The manager's onDropViewInstance undoes this registration; until then, onHostDestroy
        // reaches this view.
        context.addLifecycleEventListener(this);
        eventEmitter = context.getJSModule(RCTEventEmitter.class);

        reactContext = context;
    }

    String adspotKey;

    public void loadAd(String key) {
        adspotKey = key;
        adView = new JioAdView(reactContext.getCurrentActivity(), adspotKey, JioAdView.AD_TYPE.DYNAMIC_DISPLAY);
        adView.setAdListener(new JioAdListener() {
            @Override
            public void onAdRender(@NotNull JioAdView view) {

            }

            @Override
            public void onAdFailedToLoad(@NotNull JioAdView view, @NotNull JioAdError error) {
                sendEvent("onAdFailedToLoad", null);
            }


            @Override
            public void onAdPrepared(@NotNull JioAdView view) {
                // Only the PREPARED state triggers the event and loadAd, so a prepared callback in
                // any other state is ignored.
                if (view.getAdState() == JioAdView.AdState.PREPARED) {
                    sendEvent("onAdLoaded", null);
                    view.loadAd();
                }
            }

            @Override
            public void onAdMediaEnd(@NotNull JioAdView view) {

            }

            @Override
            public void onAdClosed(@NotNull JioAdView view, boolean isVideoCompleted, boolean isEligibleForReward) {

            }
        });
        adView.setDisplayAdSize(Collections.singletonList(Constants.DynamicDisplaySize.SIZE_300x250));
        // Clears the old child before adding the new ad view, so repeated key changes leave a
        // single child.
        removeAllViews();
        addView(adView);
        // cacheAd starts the fetch, and the listener above drives every later step.
        adView.cacheAd();
    }

    public void sendEvent(String eventName, WritableMap params) {
        // params may be null, and both callers here pass null.
        eventEmitter.receiveEvent(getId(), eventName, params);
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        if (adView != null)
            adView.onDestroy();
    }

    /**
     * Re-runs measure and layout with the view's current size, using exact specs so children get
     * these same bounds.
     */
    private final Runnable measureAndLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(
                    View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The pass is posted to run later, so children added outside React's own layout pass, such
        // as the ad view, still get measured and placed.
        post(measureAndLayoutRunnable);
    }
}
