package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Same getter set as the bn styles, drawn from en_body, en_title and en_heading. Every style here
 * passes a letterSpacing value, so every mask is 196445: fontSize, fontFamily, letterSpacing and
 * lineHeight explicit. Changing a spacing to 0L and wanting it left default means adding 128 back.
 */
public final class EnTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The lineHeight slot gets 20 here, not 16; the passed value is what renders, and
        // getStyle14Line16Alt also uses 20.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(20), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Styles on en_title and en_body all use -0.12 spacing; only en_heading uses -0.72.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // At size 32 and above, en_heading styles set line height equal to size: 48 over 48, 40
        // over 40, 32 over 32, 64 over 64. The bn set adds 4 instead.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(48), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(48), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same size, line height and spacing as getStyle16Line24, but drawn from en_body rather
        // than en_title.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(40), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(40), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(20), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The smaller en_heading styles keep -0.72 spacing but put line height 4 above size: 24
        // over 28 and 16 over 20.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(28), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(20), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(32), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The size slot gets 14, so this style renders 14 over 16 on en_title, while
        // getStyle12Line16Alt uses size 12.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(64), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(64), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Builds a style identical to getStyle16Line24: en_title, 16 over 24, -0.12 spacing.
        // Editing one leaves the other unchanged.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_title, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18), null, null, null, FontFamilyKt.a(FontKt.b(R.font.en_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }
}
