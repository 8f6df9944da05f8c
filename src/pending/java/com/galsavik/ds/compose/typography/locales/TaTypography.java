package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Tamil style set. Unlike PaTypography, two font resources are mixed here. tamil_font_alt backs
 * getStyle14Line16, getStyle12Line16, getStyle16Line24Alt, getStyle24Line32Loose and
 * getStyle18Line24Loose, and tamil_font backs the rest. Each call returns a new JDSTextStyle.
 */
public final class TaTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The second TextStyle argument is the font size (14) and the TextUnitKt.c near the end is
        // the line height (16). getStyle14Line16Alt has the same metrics on tamil_font, so the
        // font is the only difference between the pair.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font_alt, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // This is on tamil_font_alt, while getStyle12Line16Alt uses tamil_font with identical
        // size, spacing and line height.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font_alt, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle16Line24Plain matches this exactly, and getStyle16Line24Alt differs only by
        // using tamil_font_alt.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // A set letter spacing goes with the trailing 196445, and 0L goes with 196573. Every style
        // here keeps that pairing, so change the two together.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Sizes 32 and above, and the Tight variants, use -0.72 in the letter-spacing slot. Sizes
        // 18 and 24 otherwise use -0.12.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(48),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(52), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // This matches getStyle16Line24 except for the font resource.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font_alt, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(40),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(44), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(32),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(36), null, 196445, null));
        return textStyle;
    }

    /**
     * This is the only size-12 style with a set letter spacing, which is why its trailing integer
     * is 196445.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(16), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // This matches getStyle24Line32 in size, spacing and line height, and differs only by
        // using tamil_font_alt.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font_alt, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(64),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.72), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(68), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font, null, 0, 0, 14, null)), null,
                0L, null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // This matches getStyle18Line24 except for the font resource, which is tamil_font_alt
        // here.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18),
                null, null, null,
                FontFamilyKt.a(FontKt.b(R.font.tamil_font_alt, null, 0, 0, 14, null)), null,
                TextUnitKt.b(-0.12), null, null, null, 0L, null, null,
                null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }
}
