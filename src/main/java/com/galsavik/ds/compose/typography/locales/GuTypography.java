/*
 * Supplies the Gujarati set of JDSTypography styles: each getter builds a fresh JDSTextStyle on
 * every call and fills it with one JDSTextStyleKt.jdsTextStyle result before returning it. The two
 * numbers in a method name are passed, in that order, as the second and third arguments. The first
 * argument picks R.font.gujarati_primary or R.font.gujarati_secondary. Some getters add a fourth
 * value, either -0.12 or -0.72, and -0.72 goes to the tight styles and the largest sizes. The
 * class has no fields, so calls share no state and may come in any order.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Text styles for the Gujarati locale.
 */
public final class GuTypography implements JDSTypography {
    /**
     * Uses the secondary font, while getStyle14Line16Alt passes the same 14 and 16 with the
     * primary font, so the Alt suffix here swaps the font family rather than the numbers.
     */
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_secondary, 14, 16));
        return jdsTextStyle;
    }

    /**
     * Secondary font with 12 and 16 and no fourth argument; getStyle12Line16Alt and
     * getStyle12Line16Loose reuse these numbers with the primary font, and the Loose one adds
     * -0.12.
     */
    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_secondary, 12, 16));
        return jdsTextStyle;
    }

    /**
     * Primary font; getStyle16Line24Plain makes an identical call, getStyle16Line24Alt switches to
     * the secondary font and getStyle16Line24Tight adds -0.72.
     */
    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 16, 24));
        return jdsTextStyle;
    }

    /**
     * Adds letter spacing of -0.12.
     */
    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 18, 24, -0.12));
        return jdsTextStyle;
    }

    /**
     * Differs from getStyle24Line32Loose only in the font, primary here and secondary there, with
     * both passing -0.12; getStyle24Line32Tight keeps the primary font but passes -0.72.
     */
    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 24, 32, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 12, 16));
        return jdsTextStyle;
    }

    /**
     * Each of the display sizes 32, 40, 48 and 64 uses the primary font with -0.72, the same value
     * as the two Tight styles.
     */
    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 48, 52, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_secondary, 16, 24));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 40, 44, -0.72));
        return jdsTextStyle;

    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 14, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 24, 32, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 16, 24, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 32, 36, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 12, 16, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_secondary, 24, 32, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 64, 68, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_primary, 16, 24));
        return jdsTextStyle;
    }

    /**
     * One of five getters in this class on the secondary font; the others are getStyle14Line16,
     * getStyle12Line16, getStyle16Line24Alt and getStyle24Line32Loose.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.gujarati_secondary, 18, 24, -0.12));
        return jdsTextStyle;
    }
}
