package com.galsavik.ds.compose.extentions;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.text.StringsKt;

public final class StringExtentionsKt {
    /**
     * Bit 0 of i set means the caller omitted j, so a default colour is used.
     */
    public static /* synthetic */ long parseColorOrDefault$default(String str, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = androidx.compose.ui.graphics.Color.b.e();
        }
        return parseColorOrDefault(str, j);
    }

    /**
     * Returns defaultColor for null, empty or non-'#' text and for text parseColor rejects, such
     * as "#12".
     */
    public static final long parseColorOrDefault(String value, long defaultColor) {
        try {
            return isHexColor(value) ? ColorKt.b(Color.parseColor(value)) : defaultColor;
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static final boolean isHexColor(String value) {
        return !(value == null || value.length() == 0) && StringsKt.K(value, "#", false, 2, (Object) null);
    }
}
