/*
 * Maps each content block size to the badge size, title and description text styles, button size
 * and padding resource ids used at that size. Constructor arguments are positional and follow the
 * property order: badge, title style, description style, button, then header bottom, description
 * top, children top and button top paddings. Text styles are read from
 * TypographyManager.typography when the enum class is first initialized.
 */
package com.galsavik.ds.compose.contentBlock

import androidx.annotation.DimenRes
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.badges.BadgeSize
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * This enum class is used to set default values for all text & all children according to ContentBlock size.
 */
enum class ContentBlockSize(
    val badgeSize: BadgeSize,
    val titleTextStyle: JDSTextStyle,
    val descriptionTextStyle: JDSTextStyle,
    val buttonSize: ButtonSize,
    @DimenRes val headerBottomPaddingResId: Int,
    @DimenRes val descriptionTopPaddingResId: Int,
    @DimenRes val childrenTopPaddingResId: Int,
    @DimenRes val buttonTopPaddingResId: Int,
) {
    /**
     * Only size with a MEDIUM badge; description top padding reuses the XL header spacing.
     */
    XL(
        BadgeSize.MEDIUM,
        TypographyManager.typography.style32Line36,
        TypographyManager.typography.style16Line24Alt,
        ButtonSize.LARGE,
        R.dimen.content_block_xl_header_spacing,
        R.dimen.content_block_xl_header_spacing,
        R.dimen.content_block_children_spacing,
        R.dimen.content_block_xl_button_spacing,
    ),
    /**
     * Same body style, button and paddings as XL; only the badge and title style differ.
     */
    L(
        BadgeSize.SMALL,
        TypographyManager.typography.style24Line32Tight,
        TypographyManager.typography.style16Line24Alt,
        ButtonSize.LARGE,
        R.dimen.content_block_xl_header_spacing,
        R.dimen.content_block_xl_header_spacing,
        R.dimen.content_block_children_spacing,
        R.dimen.content_block_xl_button_spacing,
    ),
    /**
     * From here down, button top padding falls back to the children spacing.
     */
    M(
        BadgeSize.SMALL,
        TypographyManager.typography.style18Line24,
        TypographyManager.typography.style14Line16,
        ButtonSize.MEDIUM,
        R.dimen.content_block_m_header_spacing,
        R.dimen.content_block_m_header_spacing,
        R.dimen.content_block_children_spacing,
        R.dimen.content_block_children_spacing,
    ),
    /**
     * Header bottom uses the S spacing, but description top still uses the M spacing.
     */
    S(
        BadgeSize.SMALL,
        TypographyManager.typography.style16Line24,
        TypographyManager.typography.style14Line16,
        ButtonSize.SMALL,
        R.dimen.content_block_s_header_spacing,
        R.dimen.content_block_m_header_spacing,
        R.dimen.content_block_children_spacing,
        R.dimen.content_block_children_spacing,
    ),
    /**
     * Introduces the XS description spacing, shared with XXS.
     */
    XS(
        BadgeSize.SMALL,
        TypographyManager.typography.style14Line16Alt,
        TypographyManager.typography.style12Line16,
        ButtonSize.SMALL,
        R.dimen.content_block_s_header_spacing,
        R.dimen.content_block_xs_description_spacing,
        R.dimen.content_block_children_spacing,
        R.dimen.content_block_children_spacing,
    ),

    /**
     * Identical to XS except for the smaller title style.
     */
    XXS(
        BadgeSize.SMALL,
        TypographyManager.typography.style12Line16Alt,
        TypographyManager.typography.style12Line16,
        ButtonSize.SMALL,
        R.dimen.content_block_s_header_spacing,
        R.dimen.content_block_xs_description_spacing,
        R.dimen.content_block_children_spacing,
        R.dimen.content_block_children_spacing,
    );

    /**
     * Empty companion so extension members can be declared on ContentBlockSize.Companion.
     */
    companion object
}
