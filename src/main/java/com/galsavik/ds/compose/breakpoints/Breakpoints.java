/*
 * Three width breakpoints, each pairing a key with a size threshold.
 */
package com.galsavik.ds.compose.breakpoints;

public enum Breakpoints {
    X_MOBILE(1, 323),
    MOBILE(2, 619),
    TABLET(3, 991);

    private final int key;
    /**
     * Inclusive upper bound that breakpointForWidth compares widths against.
     */
    private final int size;

    Breakpoints(int key, int size) {
        this.key = key;
        this.size = size;
    }

    public final int getSize() {
        return this.size;
    }
}
