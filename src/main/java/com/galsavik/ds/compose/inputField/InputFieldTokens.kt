package com.galsavik.ds.compose.inputField

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor

/**
 * InputFieldTokens class
 */
data class InputFieldTokens(
    val controlRowBgColor: Color,
    val successColor: Color,
    val warningColor: Color,
    val errorColor: Color,
    val dividerActiveColor: Color,
    val dividerEmptyColor: Color,
    val dividerFillColor: Color,
    val backgroundColor: Color,
    val labelTextColor: Color,
    val textFieldBgColor: Color,
    val textFieldTextColor: Color,
    val helperTextColor: Color,
    val textFieldHintColor: JDSColor,
    val iconsColorFilled: IconColor,
    val iconsColor: IconColor,
    val labelHeight: Dp,
    val controlRowSpacerWidth: Dp,
    val textFieldHeight: Dp,
    val textFieldHorizontalGap: Dp,
    val controlRowHeight: Dp,
    val dividerThickness: Dp,
    val textFieldVerticalGap: Dp,
    val labelSpacerHeight: Dp,
    val labelTextPadding: Dp,
    val initialOffsetY: Int,
    val targetOffsetY: Int,
    val prefixIconDescription: String,
    val suffixIconDescription: String,
    val asterisk: String,

    )

/**
 * Must run inside composition: every colour comes from JdsTheme and every size from a dimension
 * resource. Arguments are positional and several repeat: text, border and disabled colours each
 * fill more than one slot, and spacing and padding alternate. The cursor is passed as the theme
 * value, not its colour. The two 20s and the label strings are fixed literals, not resources.
 */
@Composable
fun getInputFieldTokens(): InputFieldTokens {
    val colors = JdsTheme.colors
    val text = colors.getPrimaryGray100().value
    val border = colors.getPrimaryGray40().value
    val disabled = colors.getPrimaryGray20().value
    val spacing = dimensionResource(R.dimen.input_field_spacing)
    val padding = dimensionResource(R.dimen.input_field_padding)
    return InputFieldTokens(
        text, colors.getPrimaryGray80().value, colors.getPrimaryGray60().value,
        colors.getAccentRed().value, colors.getPrimaryGray80().value, border, disabled, text, border,
        text, disabled, border, colors.getPrimary50(), IconColor.GREY_100, IconColor.GREY_80,
        spacing, padding, spacing, padding, spacing, dimensionResource(R.dimen.input_field_border),
        padding, dimensionResource(R.dimen.input_field_icon_size), padding,
        20, 20, "Prefix Icon", "Suffix Icon", "*"
    )
}
