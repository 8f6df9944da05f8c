package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Every getter builds a new JDSTextStyle on each call, so mutating a returned style never changes
 * what another caller gets. Only the bn_body and bn_heading font resources are used.
 */
public final class BnTypography implements JDSTypography {
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // The int 196573 before the trailing null is a mask of TextStyle arguments left at their
        // defaults. In hex it is 0x2FFDD, whose only clear bits are 1, 5 and 16: the fontSize,
        // fontFamily and lineHeight slots. So only those three values take effect, and a value
        // placed in another slot without clearing its bit is ignored.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_body, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_body, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Passing a letterSpacing value in slot 7 requires clearing bit 7 of the mask: 196573 -
        // 128 = 196445. Setting spacing back to 0L must restore 196573, and adding spacing to
        // another style must subtract 128.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Same 12 over 16 as getStyle12Line16; the only difference is bn_heading instead of
        // bn_body.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Styles of size 32 and up take -0.72 spacing with a line height 4 above the size, e.g. 48
        // over 52 and 64 over 68.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(48), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(52), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_body, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(40), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(44), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(14), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Shares 24 over 32 and bn_heading with getStyle24Line32; only the spacing differs, -0.72
        // instead of -0.12.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(32), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(36), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // Loose styles carry -0.12 spacing and Tight ones -0.72; this one keeps bn_heading while
        // the 24 and 18 Loose styles use bn_body.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(12), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(16), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(24), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(32), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(64), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(68), null, 196445, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle textStyle = new JDSTextStyle();
        // This style matches getStyle16Line24 in font, size and line height, and sets no spacing,
        // so both getters currently produce equal styles.
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(16), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_heading, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196573, null));
        return textStyle;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle textStyle = new JDSTextStyle();
        textStyle.setTextStyle(new TextStyle(0L, TextUnitKt.c(18), null, null, null, FontFamilyKt.a(FontKt.b(R.font.bn_body, null, 0, 0, 14, null)), null, TextUnitKt.b(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.c(24), null, 196445, null));
        return textStyle;
    }
}
