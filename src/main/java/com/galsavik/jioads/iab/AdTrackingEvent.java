package com.galsavik.jioads.iab;

/**
 * Enum representing different types of tracking events for ads.
 */
public enum AdTrackingEvent {
    /**
     * Occurs when the ad starts playing.
     */
    START,

    /**
     * Occurs when the ad reaches the first quartile of its duration.
     */
    FIRST_QUARTILE,

    /**
     * Occurs when the ad reaches the midpoint of its duration.
     */
    MID_POINT,

    /**
     * Occurs when the ad reaches the third quartile of its duration.
     */
    THIRD_QUARTILE,

    /**
     * Occurs when the ad finishes playing completely.
     */
    COMPLETE,

    /**
     * Occurs when the ad is paused.
     */
    PAUSE,

    /**
     * Occurs when the ad is resumed after being paused.
     */
    RESUME,

    /**
     * Occurs when the ad is skipped by the user.
     */
    SKIPPED,

    /**
     * Occurs when the ad is displayed in full-screen mode.
     */
    FULL_SCREEN,

    /**
     * Occurs when the ad is displayed in normal screen mode.
     */
    NORMAL_SCREEN,

    /**
     * Occurs when the ad is collapsed from an expanded state.
     */
    COLLAPSED,

    /**
     * Occurs when the ad is expanded from a collapsed state.
     */
    EXPANDED,

    /**
     * Occurs when the ad is unmuted.
     */
    UNMUTE,

    /**
     * Occurs when the ad is muted.
     */
    MUTE,

    /**
     * Occurs when the ad is clicked by the user.
     */
    CLICK
}
