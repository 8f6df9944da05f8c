/*
 * Holds the avatar defaults (kind, size and icon drawable) as fixed static values, exposed through
 * one shared instance whose constructor is private.
 */
package com.galsavik.ds.compose.avatar;

import com.galsavik.ds.core_icon.R;

public final class AvatarConstants {
    public static final AvatarConstants INSTANCE = new AvatarConstants();
    private static final AvatarKind defaultKind = AvatarKind.Default;
    private static final AvatarSize defaultSize = AvatarSize.Medium;
    /**
     * The drawable resource id is read from the core icon module's R class when the class is
     * initialized.
     */
    private static final int defaultIconRes = R.drawable.avatar_default_icon;

    private AvatarConstants() {
    }

    public final AvatarKind getDefaultKind() {
        return defaultKind;
    }

    public final AvatarSize getDefaultSize() {
        return defaultSize;
    }

    public final int getDefaultIconRes() {
        return defaultIconRes;
    }
}
