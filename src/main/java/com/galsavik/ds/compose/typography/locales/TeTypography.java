/*
 * Supplies one locale's design-system text styles through the JDSTypography interface. Every
 * getter builds a fresh JDSTextStyle, fills it with the result of JDSTextStyleKt.jdsTextStyle, and
 * returns it. Each call passes one of two font resources, the two numbers that the method name
 * spells out, and for some styles a spacing value. No state is kept between calls, so two calls
 * for the same style give distinct objects.
 */
package com.galsavik.ds.compose.typography.locales;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTextStyleKt;
import com.galsavik.ds.compose.typography.JDSTypography;

public final class TeTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16(){
        // A new object per call means a caller that changes the returned style through
        // setTextStyle cannot affect what other callers receive.
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // The three-argument call passes no spacing. getStyle14Line16Alt keeps these numbers but
        // swaps R.font.t for R.font.s.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.t, 14, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.t, 12, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 16, 24));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Two numbers plus -0.12 make the four-argument form used wherever a spacing is set.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 18, 24, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Same numbers and spacing as getStyle24Line32Loose; only the font resource differs, so
        // changing the spacing means editing both.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 24, 32, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt(){
        // As with the other Alt getters, only the font resource differs from the unsuffixed style:
        // R.font.s here, R.font.t in getStyle12Line16.
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 12, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // A spacing of -0.72 is shared by the sizes from 32 up and by the Tight variants. Smaller
        // styles use -0.12 or none.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 48, 52, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // This Alt goes the other way, taking R.font.t where getStyle16Line24 uses R.font.s.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.t, 16, 24));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 40, 44, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 14, 16));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Tight keeps the 24/32 numbers of the Loose styles but uses -0.72 instead of -0.12.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 24, 32, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Tight adds -0.72 to the 16/24 numbers of getStyle16Line24 and keeps R.font.s.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 16, 24, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 32, 36, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Compared with getStyle12Line16, two arguments change here: R.font.s replaces R.font.t
        // and -0.12 is added.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 12, 16, -0.12));
        return jdsTextStyle;
    }
    @Override
    public JDSTextStyle getStyle24Line32Loose(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.t, 24, 32, -0.12));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 64, 68, -0.72));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Passes exactly the same arguments as getStyle16Line24; the two are separate code, so
        // editing one leaves the other unchanged.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.s, 16, 24));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Differs from getStyle18Line24 only by font resource, since both already pass -0.12.
        jdsTextStyle.setTextStyle(JDSTextStyleKt.jdsTextStyle(R.font.t, 18, 24, -0.12));
        return jdsTextStyle;
    }
}
