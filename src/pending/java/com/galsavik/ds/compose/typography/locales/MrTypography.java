package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Every getter builds a new TextStyle and wraps it in a new JDSTextStyle on each call. Callers
 * therefore never share an instance, and setTextStyle on a returned object cannot change what
 * another caller got.
 */
public final class MrTypography implements JDSTypography {
    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16() {
        // Font size comes second and line height near the end. Here 14sp text sits on a 16sp line,
        // leaving 2sp of leading, a ratio of about 1.14. The trailing int marks which arguments
        // keep their defaults, so change it whenever an argument changes from default to real
        // value.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(14), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.p, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16() {
        // This is the same 16sp line as getStyle14Line16 but with 12sp text, so the ratio rises to
        // about 1.33. R.font.p is used only here and in getStyle14Line16, getStyle16Line24Alt,
        // getStyle24Line32Loose and getStyle18Line24Loose. Every other getter uses R.font.f.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.p, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24() {
        // Letter spacing here replaces the 0L in the eighth argument. The trailing int drops from
        // 196573 to 196445 to match: the difference is 128, which is 2^7, the bit for that
        // argument's position. If spacing is set but that bit stays on, the default is used and
        // the spacing is ignored.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(18), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(24), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Alt() {
        // This differs from getStyle12Line16 only in the font resource. Size, line height, spacing
        // and mask are the same.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle48Line52() {
        // Spacing is an absolute sp value and does not scale with size. The same -0.72sp is 1.5%
        // of 48sp here but 4.5% of 16sp in getStyle16Line24Tight.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(48), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(52), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Alt() {
        // This differs from getStyle16Line24 only in the font, R.font.p in place of R.font.f.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.p, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle40Line44() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(40), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(44), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle14Line16Alt() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(14), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Tight() {
        // This shares size, line height and font with getStyle24Line32. Only the spacing differs:
        // -0.72sp against -0.12sp.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(24), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Tight() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle32Line36() {
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(32), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(36), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle12Line16Loose() {
        // Loose keeps the 16sp line of getStyle12Line16 and differs from it only by the -0.12sp
        // spacing. The line is not taller.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle24Line32Loose() {
        // Unlike getStyle24Line32 and getStyle24Line32Tight, this one uses R.font.p. Its size,
        // line height and -0.12sp spacing match getStyle24Line32.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(24), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.p, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle64Line68() {
        // Leading here is 4sp, a ratio of about 1.06, the smallest among these styles.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(64), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.72d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(68), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle16Line24Plain() {
        // Every argument here is identical to getStyle16Line24, so the two return equal styles.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.f, null, 0, 0, 14, null)), null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196573, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }

    @Override // com.galsavik.ds.compose.typography.JDSTypography
    public JDSTextStyle getStyle18Line24Loose() {
        // This matches getStyle18Line24 in size, line height and spacing. Only the font differs,
        // R.font.p against R.font.f.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(18), null, null, null, FontFamilyKt.FontFamily(FontKt.b(R.font.p, null, 0, 0, 14, null)), null, TextUnitKt.getSp(-0.12d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196445, null);
        JDSTextStyle jDSTextStyle = new JDSTextStyle();
        jDSTextStyle.setTextStyle(textStyle);
        return jDSTextStyle;
    }
}
