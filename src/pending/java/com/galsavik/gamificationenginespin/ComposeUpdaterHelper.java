/*
 * Applies a view configuration through Updater.c, calls c on the inner composer, and returns a
 * SkippableUpdater built from the outer composer.
 */
package com.galsavik.gamificationenginespin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;

public final class ComposeUpdaterHelper {
    public static SkippableUpdater updateAndSkip(ComposeUiNode.Companion n, Composer c, ViewConfiguration vc, Composer inner, Composer outer) {
        // Updater.c receives the composer, the view configuration and n.f(), before inner.c()
        // runs.
        Updater.c(c, vc, n.f());
        inner.c();
        return SkippableUpdater.a(SkippableUpdater.b(outer));
    }
}
