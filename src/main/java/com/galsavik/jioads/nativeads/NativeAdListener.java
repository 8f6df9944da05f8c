package com.galsavik.jioads.nativeads;

import com.galsavik.jioads.nativeads.parser.NativeAdParser;

public interface NativeAdListener {
    void onAdParsed(NativeAdParser parser);

    void onAdRendered();

    /**
     * Called with true or false as the ad's visibility changes.
     */
    void onAdVisibilityChanged(boolean isVisible);
}
