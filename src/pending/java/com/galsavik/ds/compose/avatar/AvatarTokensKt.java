/*
 * Builds an AvatarTokens value from the current theme's avatar background, content and border
 * colors and a fallback drawable, and must be called during composition with the caller's
 * composer.
 */
package com.galsavik.ds.compose.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galsavik.ds.compose.themes.JdsTheme;
import com.galsavik.ds.core_icon.R$drawable;

public final class AvatarTokensKt {
    public static final AvatarTokens getAvatarTokens(Composer composer, int changed) {
        // This group must be closed by endReplaceableGroup before returning; trace events are
        // emitted only while tracing is active.
        composer.startReplaceableGroup(-952449702);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-952449702, changed, -1, "com.galsavik.ds.compose.avatar.getAvatarTokens (AvatarTokens.kt:16)");
        }
        // The border comes from getAvatarBorder as is, without the getColor call used for
        // background and content.
        AvatarTokens it = new AvatarTokens(JdsTheme.INSTANCE.getColors(composer, 6).getAvatarBackground().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getAvatarContent().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getAvatarBorder(), R$drawable.avatar_fallback_icon, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return it;
    }
}
