/*
 * Builds the same eighteen JDSTypography styles as MrTypography from a second pair of font
 * resources. Each getter calls JDSTextStyleKt.jdsTextStyle with a font, a size, a line height and,
 * in eleven getters, a fourth value of -0.12 or -0.72. It then stores the result in a JDSTextStyle
 * through setTextStyle. The class keeps no state, so its getters need no call order. R.font.o
 * appears in five getters and R.font.n in thirteen.
 */
package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Sizes, line heights, spacings match MrTypography getter for getter. The only change is
 * the font: R.font.o wherever MrTypography uses R.font.p, and R.font.n wherever it uses R.font.f.
 * Each call returns a new JDSTextStyle holding a new TextStyle.
 */
public final class OrTypography implements JDSTypography {
    /**
     * R.font.o goes to this getter and to getStyle12Line16, getStyle16Line24Alt,
     * getStyle24Line32Loose and getStyle18Line24Loose. Moving any getter to the other font here
     * without the matching change in MrTypography breaks the mapping the class comment states.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.o, 14, 16);
        // The wrapper receives only its TextStyle through the setter. Nothing else on it is set,
        // so any other JDSTextStyle property stays at its constructed value.
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.o, 12, 16);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Uses R.font.n, while getStyle16Line24Alt uses R.font.o. getStyle16Line24Plain passes the
     * identical R.font.n, 16 and 24.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 16, 24);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * The first of five getters passing -0.12. Its twin getStyle18Line24Loose differs only in
     * taking R.font.o instead of R.font.n.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 18, 24, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Matches getStyle24Line32Loose in 24, 32 and -0.12. The font is the one difference: R.font.n
     * here, R.font.o there.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32LooseAlt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 24, 32, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * The three-argument call leaves out the fourth value, as in every 12/16 and 14/16 getter
     * except getStyle12Line16Loose.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Alt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 12, 16);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * -0.72 is passed by the four getters with sizes 32, 40, 48 and 64 and by the two Tight
     * getters. All six use R.font.n.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle48Line52() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 48, 52, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Alt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.o, 16, 24);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle40Line44() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 40, 44, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Same 14 and 16 as getStyle14Line16; only the font, R.font.n instead of R.font.o, tells the
     * two apart.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16Alt() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 14, 16);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Shares size 24 and line height 32 with both Loose 24/32 getters but takes -0.72 rather than
     * -0.12.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Tight() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 24, 32, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * The smallest size that receives -0.72. getStyle16Line24 and getStyle16Line24Plain pass 16
     * and 24 with no fourth value.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Tight() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 16, 24, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle32Line36() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 32, 36, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * The only 12/16 getter here that passes a fourth value.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Loose() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 12, 16, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Loose() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.o, 24, 32, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle64Line68() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 64, 68, -0.72);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Its arguments equal those of getStyle16Line24, yet each call still returns a separate
     * JDSTextStyle and TextStyle.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Plain() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.n, 16, 24);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    /**
     * Uses R.font.o with -0.12, mirroring getStyle18Line24 except for the font.
     */
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24Loose() {
        TextStyle textStyle = JDSTextStyleKt.jdsTextStyle(R.font.o, 18, 24, -0.12);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }
}
