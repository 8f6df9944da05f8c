/*
 * Holds app-wide static values: a log tag and a PrefUtil looked up through Koin.
 */
package com.selbevo.utils;

import com.selbevo.helper.util.PrefUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public final class Navigation {

    public static final Companion companion = new Companion();

    public static final String appTag = "---SampleArcadeHub---";

    /**
     * Koin resolves PrefUtil only when getValue is first called. So the Koin container must be
     * started before that access, not before the class loads.
     */
    public static final Lazy<PrefUtil> prefUtil = KoinJavaComponent.inject(PrefUtil.class);


    public static final class Companion {
        private Companion() {
        }
    }

}
