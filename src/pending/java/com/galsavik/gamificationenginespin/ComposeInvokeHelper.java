/*
 * Invokes a three-argument function with an updater, a composer and a boxed change value, then
 * makes two x calls on the composer.
 */
package com.galsavik.gamificationenginespin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class ComposeInvokeHelper {
    public static void invokeWithChanged(int parentChanged, Function3 p3, SkippableUpdater updater, Composer c, int changed, int shift) {
        p3.invoke(updater, c, Integer.valueOf(parentChanged));
        c.x(changed);
        // x receives changed first and shift second.
        c.x(shift);
    }
}
