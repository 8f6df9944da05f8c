package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Punjabi style set: every getter uses the one punjabi_font resource, so only size, line height
 * and the letter-spacing slot differ between methods. Each call builds a new JDSTextStyle and
 * TextStyle, so changing a returned style affects no other caller.
 */
public final class PaTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // In TextStyle's parameter order the second argument is the font size and the TextUnitKt.c
        // near the end is the line height. Here they are 14 and 16, matching the method name, and
        // every getter below follows the same naming rule.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The letter-spacing slot holds TextUnitKt.b(-0.12) instead of 0L, and the trailing
        // integer changes from 196573 to 196445 with it. Every style in this class pairs 0L with
        // 196573 and a set spacing with 196445, so change both together.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    /**
     * This has the same values as getStyle12Line16, but the two are separate methods, so editing
     * one does not update the other.
     */
    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Sizes 32 and above use -0.72 in the letter-spacing slot, while sizes 18 and 24 use -0.12
        // unless the name says Tight.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(48),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(52), null, 196445, null));
        return textStyle;
    }

    /**
     * This has the same values as getStyle16Line24 and getStyle16Line24Plain.
     */
    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(40),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(44), null, 196445, null));
        return textStyle;
    }

    /**
     * This has the same values as getStyle14Line16.
     */
    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    /**
     * The Tight variant uses -0.72 at size 24, where getStyle24Line32 and getStyle24Line32Loose
     * use -0.12.
     */
    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    /**
     * The Tight variant uses -0.72 at size 16, while every other size-16 style here leaves spacing
     * at 0L.
     */
    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(32),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(36), null, 196445, null));
        return textStyle;
    }

    /**
     * Unlike the other size-12 styles, this one sets -0.12 in the letter-spacing slot, so it also
     * carries 196445.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196445, null));
        return textStyle;
    }

    /**
     * This has the same values as getStyle24Line32.
     */
    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(64),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(68), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    /**
     * This has the same values as getStyle18Line24.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.punjabi_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }
}
