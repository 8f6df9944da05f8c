/*
 * Calls N twice, r once and N twice on the composer, then returns ComposerKt.O().
 */
package com.galsavik.gamificationenginespin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ComposerStateHelper {
    public static boolean finishAndCheck(Composer c) {
        c.N();
        c.N();
        c.r();
        c.N();
        c.N();
        return ComposerKt.O();
    }
}
