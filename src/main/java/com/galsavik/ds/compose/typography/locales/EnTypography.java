/*
 * Provides the same JDSTypography getters as BnTypography, again returning a new JDSTextStyle from
 * each call with nothing kept between calls. The numbers do not always follow the getter names, so
 * the en and bn results for one getter can differ in more than font, for example getStyle48Line52
 * passes 48 and 48 here but 48 and 52 in the bn class. Code that picks a style by its name should
 * check the arguments below rather than the name.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Same getter set as the bn styles, drawn from en_body, en_title and en_heading. Every style here
 * passes a letterSpacing value.
 */
public final class EnTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Passes 20 rather than the 16 in the getter name and the bn version, so switching classes
        // changes this style's second number as well as its font.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_body, 14, 20, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_body, 12, 16, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle16Line24Plain repeats these exact arguments, while getStyle16Line24Alt swaps in
        // en_body.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 16, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 18, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 12, 16, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The headings at 32, 40, 48 and 64 each repeat the size as the second number, where the
        // bn versions pass a number 4 higher.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_heading, 48, 48, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_body, 16, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_heading, 40, 40, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Also passes 20, so it matches getStyle14Line16 apart from en_title replacing en_body.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 14, 20, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The Tight styles use en_heading and -0.72 with a second number 4 below the name's: 28
        // here and 20 for getStyle16Line24Tight.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_heading, 24, 28, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_heading, 16, 20, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_heading, 32, 32, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same font, numbers and spacing as getStyle12Line16Alt, so in this class the Loose and
        // Alt names yield identical arguments, while the bn pair differ by letterSpacing.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 12, 16, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Every en style below 32 passes -0.12 except the two Tight ones.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_body, 24, 32, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Passes 64 for both numbers; the 68 in the getter name is not used.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_heading, 64, 64, -0.72));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_title, 16, 24, -0.12));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // getStyle18Line24 passes the same 18, 24 and -0.12 but with en_title, so only the font
        // separates them.
        textStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.en_body, 18, 24, -0.12));
        return textStyle;
    }
}
