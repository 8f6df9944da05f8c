package com.galsavik.ds.compose.colors;

public final class JdsColorKt {
    /**
     * Wraps a packed Compose colour long in a JDSColor.
     */
    public static final JDSColor toJdsColor(long color) {
        return new JDSColor(color, null);
    }
}
