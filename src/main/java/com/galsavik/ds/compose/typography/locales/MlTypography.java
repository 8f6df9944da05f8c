/*
 * Builds the Malayalam JDSTypography set, mapping each getter to either malayalammedium or
 * malayalammsemibold and to fixed size, line height and optional letter-spacing arguments for
 * JDSTextStyleKt.jdsTextStyle. Each call allocates and fills one JDSTextStyle and nothing is
 * cached or kept in fields, so call order does not matter. Changing one getter's numbers here does
 * not change KnTypography, so keeping the two sets aligned means editing both.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * For every getter, the sizes, line heights, letter spacing match KnTypography. Only the
 * fonts differ: malayalammedium appears where that class uses kannada, and malayalammsemibold
 * where it uses kannadamedium. Each getter returns a newly built JDSTextStyle, so callers do not
 * share state.
 */
public final class MlTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle style = new JDSTextStyle();
        // 14 on 16 leaves two units of leading. getStyle14Line16Alt uses the same numbers in
        // malayalammsemibold.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammedium, 14, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammedium, 12, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle style = new JDSTextStyle();
        // getStyle16Line24Plain passes identical arguments, so both getters build matching styles
        // as long as the two calls are kept in step.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 16, 24));
        return style;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle style = new JDSTextStyle();
        // -0.12 at size 18 is roughly 0.67% of the size.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 18, 24, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle style = new JDSTextStyle();
        // Shares font, size and line height with getStyle24Line32Tight. Only the spacing differs:
        // -0.12 here, -0.72 there.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 24, 32, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 12, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle style = new JDSTextStyle();
        // At size 48, the fixed -0.72 spacing comes to 1.5% of the size.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 48, 52, -0.72));
        return style;
    }

    /**
     * The malayalammedium counterpart of getStyle16Line24: 16sp on 24sp with default spacing.
     */
    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammedium, 16, 24));
        return style;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle style = new JDSTextStyle();
        // -0.72 at size 40 is 1.8% of the size, between the 2.25% at 32 and the 1.5% at 48.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 40, 44, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 14, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 24, 32, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle style = new JDSTextStyle();
        // The same -0.72 used on display sizes is 4.5% at size 16, the largest relative tightening
        // in this class.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 16, 24, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle style = new JDSTextStyle();
        // 32 on 36 gives a line-height ratio of 1.125. -0.72 here is 2.25% of the size.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 32, 36, -0.72));
        return style;
    }

    /**
     * malayalammsemibold, 12sp on a 16sp line, with -0.12sp spacing, which is 1% of the size.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 12, 16, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle style = new JDSTextStyle();
        // Unlike getStyle24Line32LooseAlt, which uses malayalammsemibold, this uses
        // malayalammedium with the same -0.12 spacing.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammedium, 24, 32, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle style = new JDSTextStyle();
        // Largest size in the set, with 4 units of leading (ratio about 1.06). -0.72 is about 1.1%
        // of 64.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 64, 68, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle style = new JDSTextStyle();
        // Arguments match getStyle16Line24 exactly. Adding -0.72 would give getStyle16Line24Tight.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammsemibold, 16, 24));
        return style;
    }

    /**
     * 18sp on a 24sp line with -0.12sp spacing in malayalammedium. It has the same metrics
     * as getStyle18Line24, which uses malayalammsemibold.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.malayalammedium, 18, 24, -0.12));
        return style;
    }
}
