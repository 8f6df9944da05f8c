/*
 * Marks whether a playback point is the start or the end.
 */
package com.galsavik.jioads.jioreel.data;

public enum PlaybackBoundary {
    START,
    END
}
