/*
 * Holds the image defaults (square ratio, center focus and Crop scaling) as static values behind
 * one shared instance with a private constructor.
 */
package com.galsavik.ds.compose.image;

import androidx.compose.ui.layout.ContentScale;

public final class ImageConstants {
    public static final ImageConstants INSTANCE = new ImageConstants();
    private static final ImageRatio defaultRatio = ImageRatio.SQUARE;
    private static final ImageFocus defaultFocus = ImageFocus.CENTER;
    /**
     * Crop scales content to fill its bounds while keeping the aspect ratio, cutting off whatever
     * overflows.
     */
    private static final ContentScale defaultContentScale = ContentScale.Companion.getCrop();

    private ImageConstants() {
    }

    public final ImageRatio getDefaultRatio() {
        return defaultRatio;
    }

    public final ContentScale getDefaultContentScale() {
        return defaultContentScale;
    }

    public final ImageFocus getDefaultFocus() {
        return defaultFocus;
    }
}
