package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Sizes, line heights, spacings and masks match MrTypography getter for getter. The only change is
 * the font: R.font.o wherever MrTypography uses R.font.p, and R.font.n wherever it uses R.font.f.
 * Each call returns a new JDSTextStyle holding a new TextStyle.
 */
public final class OrTypography implements JDSTypography {
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16() {
        // Here 14sp text sits on a 16sp line, about 1.14 times the size. The trailing int lists
        // the arguments left at their defaults, so it has to change whenever a default argument
        // gets a real value.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(14), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.o, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16() {
        // R.font.o appears only here and in getStyle14Line16, getStyle16Line24Alt,
        // getStyle24Line32Loose and getStyle18Line24Loose. All other getters use R.font.n.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.o, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24() {
        // The -0.12sp spacing fills the eighth argument, so the mask is 196445 rather than 196573.
        // That is 128 less, clearing bit 7 so the value is not replaced by the default. Change
        // both together.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(18), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(24), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Alt() {
        // Only the font separates this from getStyle12Line16. Size, line height and spacing are
        // the same.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle48Line52() {
        // The spacing is fixed in sp rather than proportional. -0.72sp is 1.5% of 48sp here but
        // 4.5% of 16sp in getStyle16Line24Tight.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(48), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(52), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Alt() {
        // This is the same as getStyle16Line24 apart from the font, R.font.o instead of R.font.n.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.o, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle40Line44() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(40), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(44), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16Alt() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(14), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Tight() {
        // This is getStyle24Line32 with spacing -0.72sp in place of -0.12sp. Font, size and line
        // height are unchanged.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(24), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Tight() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle32Line36() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(32), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(36), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Loose() {
        // The 16sp line height is the same as getStyle12Line16. The two differ only by the -0.12sp
        // spacing.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Loose() {
        // This is the only 24sp style here on R.font.o. Its size, line height and spacing equal
        // getStyle24Line32.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(24), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.o, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle64Line68() {
        // A 68sp line for 64sp text leaves only 4sp of leading, a ratio near 1.06.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(64), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(68), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Plain() {
        // Each argument matches getStyle16Line24, so both getters produce equal styles.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.n, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24Loose() {
        // This matches getStyle18Line24 except for the font, R.font.o against R.font.n.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(18), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.o, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }
}
