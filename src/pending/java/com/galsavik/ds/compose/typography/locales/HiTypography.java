package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Text styles for the Hindi locale.
 */
public final class HiTypography implements JDSTypography{

    /**
     * Every method here matches its GuTypography counterpart in size, line height, spacing and
     * primary-or-secondary choice. Only the font resources differ, so a change to one locale's
     * values has to be made in the other too.
     */
    @Override
    public JDSTextStyle getStyle14Line16() {
        // Each call allocates a fresh JDSTextStyle, so callers never receive a shared instance.
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        // As in GuTypography, 196573 goes with 0L in the eighth slot and 196445 with a
        // TextUnitKt.b value there. Keep each pair together when spacing is added or removed.
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(14),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_secondary, null, 0, 0,
                14, null)),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(16),
            null,
            196573,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Secondary font like getStyle14Line16, size 12 over the same 16 line height.
     */
    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(12),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_secondary, null, 0, 0,
                14, null)),
                null,
            0L,
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(16),
                null,
            196573,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Primary font with no spacing; its arguments are identical to getStyle16Line24Plain.
     */
    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(16),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
                null,
            0L,
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(24),
                null,
            196573,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * First style in this class with -0.12 spacing; the paired integer is 196445 accordingly.
     */
    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(18),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.12),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(24),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Differs from getStyle24Line32Tight only in spacing and from getStyle24Line32Loose only in
     * font resource.
     */
    @Override
    public JDSTextStyle getStyle24Line32() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(24),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
                null,
            TextUnitKt.b(-0.12),
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(32),
                null,
            196445,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Primary-font counterpart of getStyle12Line16; size, line height and spacing match it.
     */
    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(12),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
                null,
            0L,
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(16),
                null,
            196573,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Size 48 over 52. Every style of 32 and above in this class uses -0.72 spacing.
     */
    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(48),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
                null,
            TextUnitKt.b(-0.72),
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(52),
                null,
            196445,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Secondary-font counterpart of getStyle16Line24, with no spacing.
     */
    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(16),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_secondary, null, 0, 0,
                14, null)),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(24),
            null,
            196573,
            null
        ));

        return jdsTextStyle;
    }

    /**
     * 40 over 44 keeps the four-unit gap between size and line height used by the other large
     * styles.
     */
    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(40),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
                null,
            TextUnitKt.b(-0.72),
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(44),
                null,
            196445,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Primary-font counterpart of getStyle14Line16; all other values match.
     */
    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(14),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(16),
            null,
            196573,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Same as getStyle24Line32 but with -0.72 spacing instead of -0.12.
     */
    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(24),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.72),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(32),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }


    /**
     * Only 16-size style here with spacing; the Alt, Plain and unsuffixed 16-size styles pass 0L.
     */
    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(16),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.72),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(24),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Size 32 over 36 at -0.72, the smallest size given that spacing apart from the Tight
     * variants.
     */
    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(32),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.72),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(36),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Loose styles do not share a font: this one is primary, while the 24- and 18-size Loose
     * styles use hindi_secondary.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(12),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.12),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(16),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Differs from getStyle24Line32 only in using hindi_secondary.
     */
    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle jdsTextStyle=new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(24),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_secondary, null, 0, 0,
                14, null)),
                null,
            TextUnitKt.b(-0.12),
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(32),
                null,
            196445,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Largest style in the class, 64 over 68, at -0.72 spacing.
     */
    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(64),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.72),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(68),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }

    /**
     * Identical arguments to getStyle16Line24; the two are maintained separately.
     */
    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle jdsTextStyle= new JDSTextStyle();
            jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(16),
                null,
                null,
                null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_primary, null, 0, 0,
                14, null)),
                null,
            0L,
                null,
                null,
                null,
            0L,
                null,
                null,
                null,
                null,
            TextUnitKt.c(24),
                null,
            196573,
                null
        ));
        return jdsTextStyle;
    }

    /**
     * Secondary-font counterpart of getStyle18Line24, keeping its -0.12 spacing and 196445.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle jdsTextStyle = new JDSTextStyle();
        jdsTextStyle.setTextStyle(new TextStyle(
            0L,
            TextUnitKt.c(18),
            null,
            null,
            null,
            FontFamilyKt.a(FontKt.b(R.font.hindi_secondary, null, 0, 0,
                14, null)),
            null,
            TextUnitKt.b(-0.12),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            TextUnitKt.c(24),
            null,
            196445,
            null
        ));
        return jdsTextStyle;
    }
}
