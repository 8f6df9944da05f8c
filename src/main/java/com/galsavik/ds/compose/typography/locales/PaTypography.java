/*
 * Supplies the Punjabi set of text styles for the JDSTypography interface. Every getter builds a
 * new JDSTextStyle and gives it the result of JDSTextStyleKt.jdsTextStyle, always with
 * R.font.punjabi_font. The two numbers in each call match the two numbers in the getter's name,
 * and some getters also pass a fourth value of -0.12 or -0.72. No state is kept between calls, so
 * the getters can be called in any order.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Several getters share identical arguments, so editing one does not change its twin; the comments
 * below name each pair.
 */
public final class PaTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        // A new JDSTextStyle is made on each call, so two calls never hand back the same object;
        // setTextStyle must run before the return or the caller gets an empty style.
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 14, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        // Same arguments as getStyle12Line16Alt.
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 12, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        // getStyle16Line24Alt and getStyle16Line24Plain pass these same three arguments.
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle18Line24Loose is identical to this getter, fourth value included.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 18, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle24Line32Loose has the same arguments, while getStyle24Line32Tight differs only
        // by using -0.72.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 12, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The larger sizes here (32, 40, 48, 64) all pass -0.72 and a line value four above the
        // size, so 48 gives 52.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 48, 52, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 40, 44, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same arguments as getStyle14Line16.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 14, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 24, 32, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The Tight variant adds -0.72, whereas getStyle16Line24 passes no fourth value.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 16, 24, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 32, 36, -0.72));
        return textStyle;
    }

    /**
     * Unlike the other size-12 styles, this one sets -0.12 letter spacing.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 12, 16, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The largest size in the set, following the same pattern: 64 plus 4 gives 68.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 64, 68, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same arguments as getStyle18Line24.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.punjabi_font, 18, 24, -0.12));
        return textStyle;
    }
}
