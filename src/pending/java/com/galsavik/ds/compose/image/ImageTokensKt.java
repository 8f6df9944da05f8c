/*
 * Builds ImageTokens from an image_radius dimension, the theme's image background color,
 * placeholder and error drawables and icon settings. Everything is read through the caller's
 * composer inside one replaceable group, so it must be called during composition.
 */
package com.galsavik.ds.compose.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galsavik.ds.compose.R$dimen;
import com.galsavik.ds.compose.R$drawable;
import com.galsavik.ds.compose.icon.IconColor;
import com.galsavik.ds.compose.icon.IconSize;
import com.galsavik.ds.compose.themes.JdsTheme;

public final class ImageTokensKt {
    public static final ImageTokens getImageTokens(Composer composer, int changed) {
        // Paired with endReplaceableGroup at the end; trace start and end both depend on
        // isTraceInProgress.
        composer.startReplaceableGroup(721729240);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(721729240, changed, -1, "com.galsavik.ds.compose.image.getImageTokens (ImageTokens.kt:25)");
        }
        // Arguments in order: Dp.j(0), the image_radius dimension, Dp.j(1000), the image
        // background color twice, the placeholder and error drawables, icon size L and icon color
        // GREY_80.
        ImageTokens it = new ImageTokens(Dp.j(0), PrimitiveResources_androidKt.dimensionResource(R$dimen.image_radius, composer, 0), Dp.j(1000), JdsTheme.INSTANCE.getColors(composer, 6).getImageBackground().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getImageBackground().getColor(), R$drawable.image_placeholder, R$drawable.image_error, IconSize.L, IconColor.GREY_80, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return it;
    }
}
