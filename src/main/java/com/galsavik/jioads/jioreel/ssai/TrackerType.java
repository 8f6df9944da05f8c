/*
 * Names two tracker kinds: an impression and a completion.
 */
package com.galsavik.jioads.jioreel.ssai;

public enum TrackerType {
    IMPRESSION,
    COMPLETE
}
