/*
 * Builds each typography style as a new JDSTextStyle whose text style comes from
 * JDSTextStyleKt.jdsTextStyle. That call gets a font resource, a size and a line height, plus a
 * fourth value in some methods. Every getter follows the same three steps: create the wrapper,
 * pick R.font.primary_font or R.font.secondary_font, then set the style and return it. No state is
 * kept between calls, so each call yields a new wrapper and callers may call the getters in any
 * order. The suffixes in method names do not map to one font: Alt picks primary in
 * getStyle14Line16Alt but secondary in getStyle16Line24Alt.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Implementation of the JDSTypography, basically to provide textStyles.
 * All props of the typography styles are left default and specific styles are presented below.
 */
public final class AsTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle12Line16(){
        // A fresh wrapper per call means changes a caller makes to the returned object do not
        // reach later calls.
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.secondary_font;
        // Uses the three-argument overload; the first two numbers are the ones in the method name,
        // here 12 and 16.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 12, 16));
        return style;
    }
    @Override
    public JDSTextStyle getStyle14Line16(){
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.secondary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 14, 16));
        return style;
    }
    @Override
    public JDSTextStyle getStyle14Line16Alt(){
        JDSTextStyle style = new JDSTextStyle();
        // Unlike getStyle14Line16, which uses the secondary font, this Alt variant uses the
        // primary font with the same 14 and 16.
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 14, 16));
        return style;
    }
    @Override
    public JDSTextStyle getStyle12Line16Alt(){
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 12, 16));
        return style;
    }
    @Override
    public JDSTextStyle getStyle16Line24(){
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 16, 24));
        return style;
    }
    @Override
    public JDSTextStyle getStyle16Line24Alt(){
        JDSTextStyle style = new JDSTextStyle();
        // This Alt variant switches to the secondary font, the reverse of the pattern in
        // getStyle14Line16Alt.
        int fontFamily = R.font.secondary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 16, 24));
        return style;
    }
    @Override
    public JDSTextStyle getStyle18Line24(){
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        // Passes a fourth value, -0.12, which the three-argument calls above leave out.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 18, 24, -0.12));
        return style;
    }


    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 12, 16, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.secondary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 24, 32, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 24, 32, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        // Passes the same font and numbers as getStyle16Line24, so both calls yield equal
        // arguments to jdsTextStyle.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 16, 24));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        // Tight styles pass -0.72 rather than the -0.12 used by the Loose styles.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 24, 32, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 16, 24, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.secondary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 18, 24, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        // The display sizes from here down, 32 through 64, all use the primary font and -0.72,
        // with line height four more than size, e.g. 48 and 52.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 32, 36, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 40, 44, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 48, 52, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle style = new JDSTextStyle();
        int fontFamily = R.font.primary_font;
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(fontFamily, 64, 68, -0.72));

        return style;
    }


}
