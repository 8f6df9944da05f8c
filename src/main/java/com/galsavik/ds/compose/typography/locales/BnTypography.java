/*
 * Supplies text styles for the JDSTypography interface by building each one from bn_body or
 * bn_heading and two numbers that match the getter's name, with some getters adding a fourth
 * letterSpacing argument of -0.12 or -0.72. Nothing is stored between calls, so every getter
 * allocates a fresh JDSTextStyle, sets its style, and can be called in any order. Values here
 * affect only this implementation, not the en one.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

public final class BnTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        // A new wrapper per call means no two callers ever share the same JDSTextStyle object.
        JDSTextStyle textStyle = new JDSTextStyle();
        // Only three arguments are passed, so no letterSpacing value is supplied for this style.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_body, 14, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_body, 12, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle16Line24Alt passes the same numbers with bn_body, so the font is the only
        // difference between the two.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle18Line24Loose passes the same numbers and -0.12 but with bn_body instead of
        // bn_heading.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 18, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle12Line16Loose uses the same font and numbers but adds -0.12, so the two styles
        // differ only in letterSpacing.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 12, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Every style here from 32 upward, plus the two Tight ones, passes -0.72, the larger of
        // the two spacing values in this class.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 48, 52, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_body, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 40, 44, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 14, 16));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 24, 32, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 16, 24, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 32, 36, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 12, 16, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The LooseAlt getter passes 24, 32 and -0.12 too, but with bn_heading.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_body, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 64, 68, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // These are exactly getStyle16Line24's arguments, so the two return separate objects built
        // from identical values, and editing one leaves the other unchanged.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_heading, 16, 24));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.bn_body, 18, 24, -0.12));
        return textStyle;
    }
}
