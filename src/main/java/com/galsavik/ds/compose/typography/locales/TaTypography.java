/*
 * Supplies the Tamil set of text styles for the JDSTypography interface. Each getter builds a new
 * JDSTextStyle and fills it from JDSTextStyleKt.jdsTextStyle. Unlike a single-font set, each
 * getter picks either R.font.tamil_font or R.font.tamil_font_alt. The choice is made per getter,
 * and an "Alt" suffix in a getter's name does not decide it. The sizes and the fourth values of
 * -0.12 and -0.72 follow the same numbers as the names. No state is shared between calls.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Five getters use tamil_font_alt: getStyle14Line16, getStyle12Line16, getStyle16Line24Alt,
 * getStyle24Line32Loose and getStyle18Line24Loose. All others use tamil_font.
 */
public final class TaTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The alt font is used here, while getStyle14Line16Alt, despite its name, uses tamil_font.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font_alt, 14, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same size as getStyle12Line16Alt but a different font, so the two styles are not
        // interchangeable.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font_alt, 12, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 18, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same numbers as getStyle24Line32Loose, but this one uses tamil_font and that one uses
        // tamil_font_alt.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 12, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The larger sizes pass -0.72 and a line value four above the size, so 48 gives 52.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 48, 52, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The only 16-size getter that uses the alt font; getStyle16Line24 and
        // getStyle16Line24Plain use tamil_font.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font_alt, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 40, 44, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 14, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 24, 32, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Tight adds -0.72 to the otherwise plain 16 over 24.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 16, 24, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 32, 36, -0.72));
        return textStyle;
    }

    /**
     * This is the only size-12 style with a set letter spacing.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 12, 16, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font_alt, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The largest size: 64 plus 4 gives 68.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 64, 68, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same numbers as getStyle18Line24, which uses tamil_font, so only the font differs
        // between them.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.tamil_font_alt, 18, 24, -0.12));
        return textStyle;
    }
}
