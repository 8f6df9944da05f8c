package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Implementation of the JDSTypography, basically to provide textStyles.
 * All props of the typography styles are left default and specific styles are presented below.
 */
public final class AsTypography implements JDSTypography {
    /**
     * Every getter builds a new JDSTextStyle and FontFamily on each call and caches nothing, so
     * callers always get distinct objects. The two wrapped numbers follow the method name, here 12
     * and 16.
     */
    @Override
    public JDSTextStyle getStyle12Line16(){
        JDSTextStyle style = new JDSTextStyle();
        // The FontKt.b arguments are the same in every getter; only the font resource changes.
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.secondary_font, null, 0, 0, 14,null));
        // The int before the final null must match the eighth argument. Styles that pass 0 there
        // use 196573, and styles that pass a TextUnitKt.b value use 196445, so change both
        // together.
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(12),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(16),null,196573,null));
        return style;
    }
    @Override
    public JDSTextStyle getStyle14Line16(){
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.secondary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(14),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(16),null,196573,null));
        return style;
    }
    @Override
    public JDSTextStyle getStyle14Line16Alt(){
        JDSTextStyle style = new JDSTextStyle();
        // "Alt" does not always mean the same font here. This getter and getStyle12Line16Alt use
        // primary_font, while their plain versions use secondary_font.
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(14),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(16),null,196573,null));
        return style;
    }
    @Override
    public JDSTextStyle getStyle12Line16Alt(){
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(12),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(16),null,196573,null));
        return style;
    }
    @Override
    public JDSTextStyle getStyle16Line24(){
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(16),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(24),null,196573,null));
        return style;
    }
    @Override
    public JDSTextStyle getStyle16Line24Alt(){
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.secondary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(16),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(24),null,196573,null));
        return style;
    }
    @Override
    public JDSTextStyle getStyle18Line24(){
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        // Passes -0.12 in the eighth argument, the same value as the Loose styles.
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(18),null,null,null,fontFamily,null,TextUnitKt.b(-0.12),null,null,null,0, null,null,null,null,TextUnitKt.c(24),null,196445,null));
        return style;
    }


    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        // Unlike getStyle12Line16, which passes 0, this passes -0.12 and uses primary_font.
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(12),null,null,null,fontFamily,null,TextUnitKt.b(-0.12),null,null,null,0, null,null,null,null,TextUnitKt.c(16),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.secondary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(24),null,null,null,fontFamily,null,TextUnitKt.b(-0.12),null,null,null,0, null,null,null,null,TextUnitKt.c(32),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32LooseAlt() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(24),null,null,null,fontFamily,null,TextUnitKt.b(-0.12),null,null,null,0, null,null,null,null,TextUnitKt.c(32),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        // Same font, numbers and arguments as getStyle16Line24; the two differ only in name.
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(16),null,null,null,fontFamily,null,0,null,null,null,0, null,null,null,null,TextUnitKt.c(24),null,196573,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        // Tight styles pass -0.72, six times the -0.12 used by the Loose styles.
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(24),null,null,null,fontFamily,null,TextUnitKt.b(-0.72),null,null,null,0, null,null,null,null,TextUnitKt.c(32),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(16),null,null,null,fontFamily,null,TextUnitKt.b(-0.72),null,null,null,0, null,null,null,null,TextUnitKt.c(24),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.secondary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(18),null,null,null,fontFamily,null,TextUnitKt.b(-0.12),null,null,null,0, null,null,null,null,TextUnitKt.c(24),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        // From size 32 up, every style passes -0.72 and sets line height to size plus 4: 32/36,
        // 40/44, 48/52 and 64/68.
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(32),null,null,null,fontFamily,null,TextUnitKt.b(-0.72),null,null,null,0, null,null,null,null,TextUnitKt.c(36),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(40),null,null,null,fontFamily,null,TextUnitKt.b(-0.72),null,null,null,0, null,null,null,null,TextUnitKt.c(44),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(48),null,null,null,fontFamily,null,TextUnitKt.b(-0.72),null,null,null,0, null,null,null,null,TextUnitKt.c(52),null,196445,null));
        return style;
    }

    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle style = new JDSTextStyle();
        FontFamily fontFamily = FontFamilyKt.a(FontKt.b(R.font.primary_font, null, 0, 0, 14,null));
        style.setTextStyle(new TextStyle(0,TextUnitKt.c(64),null,null,null,fontFamily,null,TextUnitKt.b(-0.72),null,null,null,0, null,null,null,null,TextUnitKt.c(68),null,196445,null));

        return style;
    }


}
