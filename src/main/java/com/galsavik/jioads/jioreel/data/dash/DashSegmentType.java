/*
 * Labels a DASH segment as holding nothing, an ad, or slate.
 */
package com.galsavik.jioads.jioreel.data.dash;

public enum DashSegmentType {
    TYPE_NONE,
    TYPE_AD,
    TYPE_SLATE;
}
