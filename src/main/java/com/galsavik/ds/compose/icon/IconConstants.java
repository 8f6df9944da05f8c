/*
 * Holds the icon defaults (size M, kind DEFAULT, color PRIMARY) as static values behind one shared
 * instance.
 */
package com.galsavik.ds.compose.icon;

public final class IconConstants {
    public static final IconConstants INSTANCE = new IconConstants();
    private static final IconSize defaultSize = IconSize.M;
    private static final IconKind defaultKind = IconKind.DEFAULT;
    private static final IconColor defaultColor = IconColor.PRIMARY;

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private IconConstants() {
    }

    public final IconColor getDefaultColor() {
        return defaultColor;
    }

    public final IconKind getDefaultKind() {
        return defaultKind;
    }

    public final IconSize getDefaultSize() {
        return defaultSize;
    }
}
