/*
 * Builds the Kannada text styles behind the JDSTypography getters, picking either the kannada or
 * the kannadamedium font for each one. Every getter creates a fresh JDSTextStyle and sets its text
 * style from JDSTextStyleKt.jdsTextStyle, passing a font resource, a size, a line height and, for
 * some styles, a negative letter spacing. The class has no fields, so the getters share no state
 * and can be called in any order.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Only two letter-spacing values appear, -0.12 and -0.72; getters that call the three-argument
 * jdsTextStyle get whatever spacing that overload applies.
 */
public final class KnTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle style = new JDSTextStyle();
        // Two units of leading over a 14 size. getStyle14Line16Alt keeps these numbers and
        // switches to kannadamedium.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannada, 14, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannada, 12, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 16, 24));
        return style;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle style = new JDSTextStyle();
        // At size 18, -0.12 is about 0.67% of the size, a lighter relative tightening than the 1%
        // it gives at size 12.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 18, 24, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle style = new JDSTextStyle();
        // Same font and metrics as getStyle24Line32Tight but with -0.12 instead of -0.72 spacing.
        // getStyle24Line32Loose keeps -0.12 and uses kannada instead.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 24, 32, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 12, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle style = new JDSTextStyle();
        // -0.72 at size 48 is 1.5% of the size. The same absolute value is used from 16 up to 64,
        // so the relative tightening shrinks as the size grows: 4.5% at 16, about 1.1% at 64.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 48, 52, -0.72));
        return style;
    }

    /**
     * Regular-font counterpart of getStyle16Line24: the kannada font, 16sp on 24sp, default
     * spacing.
     */
    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannada, 16, 24));
        return style;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 40, 44, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 14, 16));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 24, 32, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle style = new JDSTextStyle();
        // Differs from getStyle16Line24Plain only by the -0.72 spacing.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 16, 24, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 32, 36, -0.72));
        return style;
    }

    /**
     * kannadamedium, 12sp on a 16sp line, with -0.12sp spacing. At this size that is 1% of the
     * font size.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 12, 16, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannada, 24, 32, -0.12));
        return style;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle style = new JDSTextStyle();
        // Only 4 units of leading over 64, a line-height ratio of about 1.06, against 1.5 for 16
        // on 24.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 64, 68, -0.72));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle style = new JDSTextStyle();
        // Same font, size and line height as getStyle16Line24 with no spacing argument, so the two
        // build matching styles. They are separate calls, though, and editing one leaves the other
        // unchanged.
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannadamedium, 16, 24));
        return style;
    }

    /**
     * 18sp on a 24sp line with -0.12sp spacing in the kannada font. It has the same metrics
     * as getStyle18Line24, which uses kannadamedium.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.kannada, 18, 24, -0.12));
        return style;
    }
}
