package com.galsavik.ralnoro;

/** The checkout's build settings: APP_VARIANT picks the expected signing certificate. */
public final class BuildConfig {
    public static final String APP_VARIANT = "prod";
}
