package com.galsavik.jioads.nativeads;

import android.view.ViewGroup;

public interface NativeAdRenderer {
    /**
     * The caller supplies the container. onAdFailed carries only a message string.
     */
    void renderAd(ViewGroup container);

    void onAdFailed(String error);
}
