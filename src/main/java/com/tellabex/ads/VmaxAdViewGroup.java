/*
 * A React Native view group for an ad slot whose host lifecycle subscription follows window
 * attachment. When asked for the "dark" style and a container is set, it swaps the container's
 * background drawable and turns its two labels white. It also carries a hierarchy listener that
 * sizes each newly added child to the parent's current size at once, without waiting for a layout
 * pass.
 */
package com.tellabex.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.tellabex.R;

/**
 * React view group for an ad slot. It registers itself for host lifecycle callbacks while it is
 * attached to a window, but those callbacks below do nothing.
 */
public class VmaxAdViewGroup extends ReactViewGroup implements LifecycleEventListener {

    /**
     * Fetched once from the themed context's JS module registry when the view is built.
     */
    private final RCTEventEmitter eventEmitter;

    private final int UNSET_STATE = -1;
    private final int IDLE_STATE = 0;
    private final int LOADING_STATE = 1;
    private final int LOADED_STATE = 2;
    /**
     * Starts at -1, the same value as UNSET_STATE.
     */
    int lastStatus = -1;
    int backgroundResId = R.drawable.c;
    boolean adLoaded = false;
    RelativeLayout adContainer = null;
    public VmaxAdViewGroup(ThemedReactContext context) {
        super(context);
        this.eventEmitter = context.getJSModule(RCTEventEmitter.class);
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((ThemedReactContext) getContext()).addLifecycleEventListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((ThemedReactContext) getContext()).removeLifecycleEventListener(this);
    }

    public void setBackground(String background) {

        // Only the exact string "dark" has an effect. Other values, or a null container, leave the
        // views untouched, while a null string throws here.
        if(background.equals("dark") && adContainer != null){
            adContainer.setBackgroundResource(R.drawable.a);

            TextView textView1 = adContainer.findViewById(R.id.h);
            textView1.setTextColor(Color.parseColor("#FFFFFF"));

            TextView textView2 = adContainer.findViewById(R.id.g);
            textView2.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

    ViewGroup.OnHierarchyChangeListener childChangeListener = new ViewGroup.OnHierarchyChangeListener() {

        @Override
        public void onChildViewAdded(View parent, View child) {

            final int width = parent.getWidth();
            final int height = parent.getHeight();

            final int left = child.getLeft();
            final int top = child.getTop();

            // The child keeps its own left and top but takes the parent's width and height. A
            // 300x250 parent with a child at (10, 0) lays it out from (10, 0) to (310, 250).
            child.measure(width, height);
            child.layout(left, top, left + width, top + height);

        }

        @Override
        public void onChildViewRemoved(View parent, View child) {}
    };
}
