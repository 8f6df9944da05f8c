package com.galsavik.gamificationengine;

import com.galsavik.jioads.adinterfaces.JioAdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Keeps the ad view the SDK last asked to cache, so a test can play its video to the end or not. */
@Implements(JioAdView.class)
public class ShadowJioAdView extends org.robolectric.shadows.ShadowViewGroup {
    static JioAdView last;
    @RealObject
    private JioAdView real;

    @Implementation
    protected void cacheAd() {
        last = real;
    }
}
