package com.galsavik.gamificationenginespin;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class SpacerHelper {
    public static void spacer(float height, Modifier.Companion mod, Composer c, int changed) {
        // height is wrapped as a Dp value, and changed is forwarded to the spacer unchanged.
        SpacerKt.a(SizeKt.o(mod, Dp.j(height)), c, changed);
    }
}
