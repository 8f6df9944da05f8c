/*
 * Tells on-demand (VOD) streams apart from live ones.
 */
package com.galsavik.jioads.jioreel.data;

public enum StreamType {
    VOD,
    LIVE
}
