/*
 * Supplies the Hindi set of JDSTypography styles in the same way, creating a new JDSTextStyle per
 * call and setting it from JDSTextStyleKt.jdsTextStyle with R.font.hindi_primary or
 * R.font.hindi_secondary. Each of its 18 getters passes the same font role, the same two numbers
 * and the same optional fourth value as the like-named getter in GuTypography, so the two locales
 * differ only in font family. The numbers are separate literals in each class, so a size changed
 * in one is not picked up by the other.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Text styles for the Hindi locale.
 */
public final class HiTypography implements JDSTypography{

    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_secondary, 14, 16));
        return jdsTextStyle;
    }

    /**
     * Both getStyle12Line16 and getStyle14Line16 use the secondary font, and their Alt versions at
     * 12 and 14 switch to hindi_primary.
     */
    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_secondary, 12, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 16, 24));
        return jdsTextStyle;
    }

    /**
     * First style in this class with -0.12 spacing.
     */
    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 18, 24, -0.12));
        return jdsTextStyle;
    }

    /**
     * Passes -0.12 with the primary font, while getStyle24Line32Loose passes the same -0.12 with
     * the secondary font and getStyle24Line32Tight passes -0.72.
     */
    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 24, 32, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 12, 16));
        return jdsTextStyle;
    }

    /**
     * Every style whose first number is 32 or above passes -0.72 with the primary font: 32, 40, 48
     * and 64 in this class.
     */
    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 48, 52, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_secondary, 16, 24));

        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 40, 44, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 14, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 24, 32, -0.72));
        return jdsTextStyle;
    }


    /**
     * The only getter at 16 and 24 with a fourth argument; its -0.72 matches
     * getStyle24Line32Tight.
     */
    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 16, 24, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 32, 36, -0.72));
        return jdsTextStyle;
    }

    /**
     * Same 12 and 16 on the primary font as getStyle12Line16Alt, plus -0.12.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 12, 16, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_secondary, 24, 32, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 64, 68, -0.72));
        return jdsTextStyle;
    }

    /**
     * Passes exactly the arguments of getStyle16Line24, so the two return separate objects with
     * the same settings.
     */
    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle jdsTextStyle= new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_primary, 16, 24));
        return jdsTextStyle;
    }

    /**
     * Pairs -0.12 with the secondary font, whereas getStyle18Line24 pairs the same value with the
     * primary font.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.hindi_secondary, 18, 24, -0.12));
        return jdsTextStyle;
    }
}
