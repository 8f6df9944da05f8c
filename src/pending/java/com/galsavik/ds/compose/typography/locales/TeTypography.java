package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Locale typography: every getter builds a new JDSTextStyle and TextStyle on each call, so a
 * caller that mutates the result affects no other caller or later call.
 */
public final class TeTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // The first TextUnitKt.c argument repeats the first number in the method name and the last
        // one repeats the number after Line, here 14 and 16. Getters choose R.font.t or R.font.s,
        // and the name suffix does not decide which, so check the font line when copying a style.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.t, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(16), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Same size and line height as getStyle12Line16Alt; only the font resource differs.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.t, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(16), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // getStyle16Line24Plain passes exactly these arguments; edit both if they must stay equal.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(24), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // The trailing 196445 appears only where a letter spacing is passed through TextUnitKt.b.
        // Getters that pass 0L in that slot use 196573, so change the spacing and that number
        // together.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.12), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(24), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.12), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(32), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(16), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // A spacing of -0.72 is shared by the sizes from 32 up and by the Tight variants. Smaller
        // styles use -0.12 or 0L.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(48), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.72), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(52), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Matches getStyle16Line24 except for the font resource.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.t, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(24), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(40), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.72), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(44), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Matches getStyle14Line16 except for the font resource.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(16), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.72), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(32), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.72), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(24), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(32), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.72), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(36), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Unlike getStyle12Line16, this passes a -0.12 spacing, and with it the 196445 value.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.12), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(16), null, 196445, null));
        return jdsTextStyle;
    }
    @Override
    public JDSTextStyle getStyle24Line32Loose(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Same size, line height and spacing as getStyle24Line32; only the font resource differs.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.t, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.12), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(32), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(64), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.72), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(68), null, 196445, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.s, null, 0, 0, 14, null) ),
                null, 0L, null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(24), null, 196573, null));
        return jdsTextStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose(){
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // Matches getStyle18Line24 except for the font resource.
        jdsTextStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18), null, null, null,
                FontFamilyKt.a( FontKt.b( R.font.t, null, 0, 0, 14, null) ),
                null, TextUnitKt.b( -0.12), null, null, null, 0L, null, null, null, null,
                TextUnitKt.c(24), null, 196445, null));
        return jdsTextStyle;
    }
}
