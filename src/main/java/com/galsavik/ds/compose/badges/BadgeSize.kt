package com.galsavik.ds.compose.badges

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Enum class to handle the size of Badge.
 * One can use this to get specific values for development needs.
 *
 * @param iconSize Used to set the Icon size.
 * @param iconTextPadding Used to set the Icon to Text padding size.
 * @param horizontalPadding Used to set the horizontal padding size for the Badge.
 * @param verticalPadding Used to set the vertical padding size for the Badge.
 * @param textStyle Used to set the Text style for the Badges Text.
 * @param borderRadius Used to set the Badge corner.
 * */
public enum class BadgeSize(
    private val iconSize: Int,
    private val iconTextPadding: Int,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val textStyle: JDSTextStyle,
    private val borderRadius: Int
) {
    /**
     * Small Badge size.
     * */
    SMALL(
        R.dimen.spacing_large,
        R.dimen.spacing_small,
        R.dimen.spacing_medium,
        R.dimen.spacing_small,
        TypographyManager.getTypography().style12Line16Alt,
        R.dimen.badge_radius_small
    ),

    /**
     * Medium Badge size.
     * */
    MEDIUM(
        R.dimen.badge_icon_medium,
        R.dimen.spacing_small,
        R.dimen.spacing_medium,
        R.dimen.spacing_small,
        TypographyManager.getTypography().style14Line16Alt,
        R.dimen.badge_radius_default
    ),

    /**
     * Large Badge size.
     * */
    LARGE(
        R.dimen.badge_icon_large,
        R.dimen.spacing_medium,
        R.dimen.spacing_large,
        R.dimen.spacing_small,
        TypographyManager.getTypography().style16Line24,
        R.dimen.badge_radius_default
    );

    /**
     * These getters return dimension resource IDs, not sizes; resolve them with dimensionResource.
     * SMALL uses spacing_large as its icon size.
     */
    public fun getBorderRadius(): Int {
        return borderRadius
    }

    public fun getHorizontalPadding(): Int {
        return horizontalPadding
    }

    public fun getIconSize(): Int {
        return iconSize
    }

    public fun getIconTextPadding(): Int {
        return iconTextPadding
    }

    /**
     * The style was read from TypographyManager once, when the enum entries were created, so later
     * typography changes are not reflected here.
     */
    public fun getTextStyle(): JDSTextStyle {
        return textStyle
    }

    public fun getVerticalPadding(): Int {
        return verticalPadding
    }

    /**
     * The empty companion object allows extension members on BadgeSize itself.
     */
    public companion object {}
}
