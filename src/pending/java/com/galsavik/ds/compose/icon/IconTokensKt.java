/*
 * Builds IconTokens from the icon_size dimension resource, resolved through the given composer, so
 * it can run only during composition.
 */
package com.galsavik.ds.compose.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import com.galsavik.ds.compose.R$dimen;

public final class IconTokensKt {
    public static final IconTokens getIconTokens(Composer composer, int changed) {
        composer.startReplaceableGroup(1869008282);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1869008282, changed, -1, "com.galsavik.ds.compose.icon.getIconTokens (IconTokens.kt:13)");
        }
        // dimensionResource resolves icon_size for the current configuration each time this runs.
        IconTokens it = new IconTokens(PrimitiveResources_androidKt.dimensionResource(R$dimen.icon_size, composer, 0), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return it;
    }
}
