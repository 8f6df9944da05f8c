package com.galsavik.ds.compose.typography.locales;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.JDSTextStyle;
import com.galsavik.ds.compose.typography.JDSTypography;

/**
 * For every getter, the sizes, line heights, letter spacing and masks match KnTypography. Only the
 * fonts differ: malayalammedium appears where that class uses kannada, and malayalammsemibold
 * where it uses kannadamedium. Each getter returns a newly built JDSTextStyle, so callers do not
 * share state.
 */
public final class MlTypography implements JDSTypography {
    /**
     * 14sp text on a 16sp line in malayalammedium with default letter spacing. In every getter
     * here, the two numbers in the name are the fontSize and lineHeight passed below.
     */
    @Override
    public JDSTextStyle getStyle14Line16() {
        JDSTextStyle style = new JDSTextStyle();
        // In this Kotlin default-argument mask, a set bit i means argument i takes its default and
        // the value passed is ignored. 196573 equals 262143 minus 2, 32 and 65536. Only bits 1, 5
        // and 16 are clear, so only fontSize, fontFamily and lineHeight are applied.
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(14), // fontsize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammedium, null, 0, 0, 14, null)
                ), // font family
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
     * Same as getStyle14Line16 except for the 12sp size. Both use malayalammedium and a 16sp line,
     * so the line is 4sp taller than the text.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammedium, null, 0, 0, 14, null)
                ), // font family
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
     * 16sp on a 24sp line in malayalammsemibold with default spacing. getStyle16Line24Alt has the
     * same metrics in malayalammedium. getStyle16Line24Plain passes exactly the same arguments.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 18sp on a 24sp line in malayalammsemibold with -0.12sp spacing. getStyle18Line24Loose
     * differs only in using malayalammedium.
     */
    @Override
    public JDSTextStyle getStyle18Line24() {
        JDSTextStyle style = new JDSTextStyle();
        // 196445 is 196573 minus 128, which clears bit 7, so letterSpacing is applied. The spacing
        // value and the mask have to change together. Clearing bit 7 alone turns whatever sits in
        // that slot into a real spacing value.
        style.setTextStyle(new TextStyle(
                0L, // colour
                TextUnitKt.getSp(18), // fontSize
                null, // fontWeight
                null, // fontStyle
                null, // fontSynthesis
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 24sp on a 32sp line in malayalammsemibold at -0.12sp. getStyle24Line32Tight keeps the
     * metrics but uses -0.72sp. getStyle24Line32Loose keeps the spacing but uses malayalammedium.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * The malayalammsemibold counterpart of getStyle12Line16: 12sp on a 16sp line with default
     * spacing. getStyle12Line16Loose adds -0.12sp to the same font and metrics.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 48sp on a 52sp line in malayalammsemibold with -0.72sp spacing. As in getStyle32Line36,
     * getStyle40Line44 and getStyle64Line68, the line height is the size plus 4sp.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * The malayalammedium counterpart of getStyle16Line24: 16sp on 24sp with default spacing, so
     * the 196573 mask leaves letterSpacing at its default.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammedium, null, 0, 0, 14, null)
                ), // font family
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
     * 40sp on a 44sp line in malayalammsemibold with -0.72sp spacing, which is 1.8% of the font
     * size (0.72 / 40).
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * The malayalammsemibold counterpart of getStyle14Line16: 14sp on a 16sp line with default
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * Same font and metrics as getStyle24Line32, with spacing tightened from -0.12sp to -0.72sp, a
     * further 0.6sp per glyph gap.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 16sp on a 24sp line in malayalammsemibold with -0.72sp spacing. Relative to size it is the
     * tightest style here: 0.72 / 16 = 4.5%, against 3% at 24sp.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 32sp on a 36sp line in malayalammsemibold with -0.72sp spacing, in the group whose line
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * malayalammsemibold, 12sp on a 16sp line, with -0.12sp spacing, which is 1% of the size. The
     * spacing is applied only because the mask is 196445 rather than 196573.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 24sp on a 32sp line with -0.12sp spacing in malayalammedium. getStyle24Line32 uses the same
     * metrics in malayalammsemibold.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammedium, null, 0, 0, 14, null)
                ), // font family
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
     * The largest style here: 64sp on a 68sp line in malayalammsemibold with -0.72sp spacing,
     * about 1.1% of the size.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * Passes exactly the same arguments as getStyle16Line24: malayalammsemibold, 16sp on 24sp,
     * default spacing. The two are built separately, so editing one does not change the other.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammsemibold, null, 0, 0, 14, null)
                ), // font family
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
     * 18sp on a 24sp line with -0.12sp spacing in malayalammedium. It has the same metrics and
     * mask as getStyle18Line24, which uses malayalammsemibold.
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
                FontFamilyKt.FontFamily(
                        FontKt.b(R.font.malayalammedium, null, 0, 0, 14, null)
                ), // font family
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
