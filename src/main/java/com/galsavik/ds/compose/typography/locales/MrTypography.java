/*
 * Supplies the JDSTypography text styles by passing a font resource, a size, a line height and, in
 * eleven of the eighteen getters, a fourth negative value to JDSTextStyleKt.jdsTextStyle. Each
 * getter then wraps the resulting TextStyle in a JDSTextStyle. The class has no fields, so its
 * getters can be called in any order and any number of times. R.font.p is used in five getters and
 * R.font.f in the other thirteen.
 */
package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * The two numbers in each getter name match the size and line-height arguments it passes;
 * getStyle48Line52, for example, passes 48 and 52. The suffixes Alt, Loose, Tight and Plain do not
 * by themselves decide the font or the fourth value, so read the arguments before relying on a
 * name.
 */
public final class MrTypography implements JDSTypography {
    /**
     * Uses R.font.p and the three-argument form of jdsTextStyle. getStyle14Line16Alt passes the
     * same 14 and 16 with R.font.f.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.p, 14, 16);
        // Only setTextStyle is called on the new wrapper, so every other property of JDSTextStyle
        // keeps whatever its no-argument constructor gives it.
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.p, 12, 16);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Here the unsuffixed name uses R.font.f and getStyle16Line24Alt uses R.font.p, the reverse of
     * the 12/16 and 14/16 pairs. getStyle16Line24Plain passes exactly the same arguments as this
     * getter.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 16, 24);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * -0.12 is the fourth value in five getters. getStyle18Line24Loose repeats 18, 24 and -0.12,
     * but with R.font.p.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 18, 24, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Passes the same 24, 32 and -0.12 as getStyle24Line32Loose and differs from it only in using
     * R.font.f.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32LooseAlt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 24, 32, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Alt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 12, 16);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * -0.72 goes to six getters: every getter with a size of 32 or more, plus the two Tight
     * getters.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle48Line52() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 48, 52, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Alt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.p, 16, 24);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle40Line44() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 40, 44, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16Alt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 14, 16);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Shares 24 and 32 with both Loose 24/32 getters but passes -0.72 instead of -0.12.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Tight() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 24, 32, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Tight() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 16, 24, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle32Line36() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 32, 36, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * The only 12/16 getter that passes a fourth value. getStyle12Line16 and getStyle12Line16Alt
     * use the three-argument form.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Loose() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 12, 16, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Loose() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.p, 24, 32, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle64Line68() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 64, 68, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Built from the same R.font.f, 16 and 24 as getStyle16Line24, but as its own new
     * JDSTextStyle, so the two results are distinct objects.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Plain() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.f, 16, 24);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Both this class and OrTypography implement JDSTypography, so any abstract getter added to
     * that interface must be overridden in each of them.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24Loose() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.p, 18, 24, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }
}
