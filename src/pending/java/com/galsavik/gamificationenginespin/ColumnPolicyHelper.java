/*
 * Builds a column MeasurePolicy and records a change value on the composer before returning it.
 */
package com.galsavik.gamificationenginespin;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnPolicyHelper {
    public static MeasurePolicy columnPolicy(Arrangement arr, Alignment.Horizontal align, Composer c, int shift, int changed) {
        // The policy comes from ColumnKt.a given arr.g(), the alignment, the composer and shift;
        // x(changed) is called only after that.
        MeasurePolicy policy = ColumnKt.a(arr.g(), align, c, shift);
        c.x(changed);
        return policy;
    }
}
