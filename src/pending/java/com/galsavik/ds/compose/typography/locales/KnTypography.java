package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * Every style in this class sets only fontSize, fontFamily and lineHeight, plus letterSpacing in
 * some styles; every other TextStyle field keeps its Kotlin default. Each style uses one of two
 * font resources, kannada or kannadamedium. Every getter builds a new JDSTextStyle and TextStyle
 * on each call, so a caller that changes the returned object does not affect any other caller.
 */
public final class KnTypography implements JDSTypography {
    /**
     * 14sp text on a 16sp line in the kannada font, with default letter spacing. In every getter
     * in this class, the two numbers in the name are the fontSize and lineHeight passed below.
     */
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle style = new JDSTextStyle();
        // The mask marks which arguments take their Kotlin default. When bit i is set, the i-th
        // argument is ignored. 196573 is 262143 (bits 0 to 17 all set) minus 2, 32 and 65536, so
        // only bits 1, 5 and 16 are clear. Only fontSize, fontFamily and lineHeight are applied,
        // and the 0L and null placeholders in the other slots have no effect.
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(14), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannada, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(16), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * Same as getStyle14Line16 except for the 12sp size. Both use the kannada font and a 16sp
     * line, so here the line is 4sp taller than the text.
     */
    @Override
    public JDSTextStyle getStyle12Line16() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(12), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannada, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(16), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 16sp on a 24sp line in kannadamedium with default letter spacing. getStyle16Line24Alt has
     * the same metrics in the kannada font. getStyle16Line24Plain passes exactly the same
     * arguments as this method.
     */
    @Override
    public JDSTextStyle getStyle16Line24() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(16), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(24), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 18sp on a 24sp line in kannadamedium with -0.12sp letter spacing. getStyle18Line24Loose
     * differs only in using the kannada font.
     */
    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle style = new JDSTextStyle();
        // 196445 is 196573 minus 128, which clears bit 7, so the letterSpacing argument is applied
        // here. Changing a spacing value without clearing that bit has no effect. Clearing the bit
        // makes whatever value sits in that slot take effect.
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(18), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.12), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(24), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 24sp on a 32sp line in kannadamedium at -0.12sp. getStyle24Line32Tight keeps these metrics
     * but uses -0.72sp. getStyle24Line32Loose keeps -0.12sp but uses the kannada font.
     */
    @Override
    public JDSTextStyle getStyle24Line32() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(24), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.12), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(32), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * Medium-font counterpart of getStyle12Line16: kannadamedium, 12sp on a 16sp line, default
     * spacing. getStyle12Line16Loose uses the same font and metrics with -0.12sp spacing added.
     */
    @Override
    public JDSTextStyle getStyle12Line16Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(12), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(16), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 48sp on a 52sp line in kannadamedium with -0.72sp spacing. The line is 4sp above the size,
     * as in getStyle32Line36, getStyle40Line44 and getStyle64Line68, which all use the same
     * spacing.
     */
    @Override
    public JDSTextStyle getStyle48Line52() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(48), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.72), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(52), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * Regular-font counterpart of getStyle16Line24: the kannada font, 16sp on 24sp, default
     * spacing, so it uses the 196573 mask with letterSpacing ignored.
     */
    @Override
    public JDSTextStyle getStyle16Line24Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(16), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannada, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(24), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 40sp on a 44sp line in kannadamedium with -0.72sp spacing. At this size the spacing is 1.8%
     * of the font size (0.72 / 40).
     */
    @Override
    public JDSTextStyle getStyle40Line44() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(40), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.72), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(44), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * Medium-font counterpart of getStyle14Line16: kannadamedium, 14sp on a 16sp line, default
     * spacing.
     */
    @Override
    public JDSTextStyle getStyle14Line16Alt() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(14), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(16), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * Same font and metrics as getStyle24Line32. Only the spacing differs: -0.72sp instead of
     * -0.12sp, so each glyph gap is 0.6sp narrower.
     */
    @Override
    public JDSTextStyle getStyle24Line32Tight() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(24), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.72), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(32), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 16sp on a 24sp line in kannadamedium with -0.72sp spacing. Relative to size this is the
     * tightest style in the class: 0.72 / 16 = 4.5%, against 3% for getStyle24Line32Tight.
     */
    @Override
    public JDSTextStyle getStyle16Line24Tight() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(16), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.72), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(24), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 32sp on a 36sp line in kannadamedium with -0.72sp spacing, part of the group whose line
     * height is the size plus 4sp.
     */
    @Override
    public JDSTextStyle getStyle32Line36() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(32), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.72), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(36), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * kannadamedium, 12sp on a 16sp line, with -0.12sp spacing. At this size that is 1% of the
     * font size. Because spacing is applied, the mask is 196445.
     */
    @Override
    public JDSTextStyle getStyle12Line16Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(12), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.12), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(16), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 24sp on a 32sp line with -0.12sp spacing in the kannada font, unlike getStyle24Line32, which
     * uses kannadamedium for the same metrics.
     */
    @Override
    public JDSTextStyle getStyle24Line32Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(24), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannada, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.12), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(32), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * The largest style in this class: 64sp on a 68sp line in kannadamedium with -0.72sp spacing,
     * which is about 1.1% of the size.
     */
    @Override
    public JDSTextStyle getStyle64Line68() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(64), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.72), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(68), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * Passes exactly the same arguments as getStyle16Line24: kannadamedium, 16sp on 24sp, default
     * spacing. The two are built separately, so editing one does not change the other.
     */
    @Override
    public JDSTextStyle getStyle16Line24Plain() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(16), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannadamedium, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                0L, // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(24), // lineHeight
                null, // textIndent
                196573, // default-argument mask
                null // constructor marker
        ));
        return style;
    }

    /**
     * 18sp on a 24sp line with -0.12sp spacing in the kannada font. It has the same metrics and
     * mask as getStyle18Line24, which uses kannadamedium.
     */
    @Override
    public JDSTextStyle getStyle18Line24Loose() {
        JDSTextStyle style = new JDSTextStyle();
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(18), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(FontKt.b(R.font.kannada, null, 0, 0, 14, null)), // font family
                null, // fontFeatureSettings
                TextUnitKt.getSp(-0.12), // letterSpacing
                null, // baselineShift
                null, // textGeometricTransform
                null, // localeList
                0L, // background
                null, // textDecoration
                null, // shadow
                null, // textAlign
                null, // textDirection
                TextUnitKt.getSp(24), // lineHeight
                null, // textIndent
                196445, // default-argument mask
                null // constructor marker
        ));
        return style;
    }
}
