/*
 * Draws a single-line text input with an optional clickable prefix and suffix icon, a floating
 * label above it, a divider below whose color follows validation and focus, a feedback block and
 * optional helper text. JDSInputField keeps one remembered focus flag (SearchStates TYPING or
 * INACTIVE) that focus events on the text field update. LabelColumn, the decoration box and
 * getDividerColor all read that flag, so the label, hint and divider change together. The text is
 * not held inside the field: the caller passes value and gets edits through onValueChange, so the
 * shown text changes only when the caller passes the new value back in.
 */
@file:JvmName("InputFieldKt")

package com.galsavik.ds.compose.inputField

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.search.SearchStates
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

// Last focus manager seen while composing the field
private var focusManager: FocusManager? = null
/**
 * Read once when the file is first loaded and shared by every field, for the helper text and the
 * floating label; the input style and hint fetch TypographyManager.getTypography() again on each
 * composition.
 */
private val typography: JDSTypography = TypographyManager.getTypography()

/**
 * Keyboard type and visual transformation come from type through keyboardType and
 * visualTransformation, and the divider color combines state with focus and value.
 */
@Composable
fun JDSInputField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "",
    placeholder: String = "",
    suffix: Any? = null,
    prefix: Any? = null,
    disabled: Boolean = false,
    onValueChange: ((String) -> Unit)? = {},
    onSuffixClick: (() -> Unit)? = {},
    onPrefixClick: (() -> Unit)? = {},
    type: InputType = InputType.Default,
    state: ComponentState = ComponentState.Clear,
    stateText: String = "",
    helperText: String = "",
    required: Boolean = false,
    onFocusChange: (FocusState) -> Unit = {},
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    ) {

    val tokens = getInputFieldTokens()
    // A disabled field draws the whole column at 30% opacity, and it also loses editing and icon
    // clicks further down.
    val alpha = if (disabled) 0.3f else 1.0f
    // For example, label "Email" with required set becomes "Email " followed by the asterisk
    // token; this combined text is used both as the floating label and as the in-field hint.
    val labelText = if (required) "$label ${tokens.asterisk}" else label

    // Survives recomposition, and starts INACTIVE until the first focus event arrives.
    var fieldState = remember {
        mutableStateOf(SearchStates.INACTIVE)
    }

    Column(
        modifier = modifier
            .alpha(alpha)
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
            .background(tokens.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Always composed with a fixed height, so the floating label area keeps its space whether
        // or not the label shows.
        LabelColumn(tokens,fieldState.value,value,placeholder,labelText)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(tokens.textFieldBgColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Any non-null prefix is passed straight to JDSIcon as iconData, and the gap after it
            // appears only when a prefix exists.
            prefix?.let {
                // When disabled, no click handler is attached at all; when enabled with a null
                // callback, taps are accepted but do nothing.
                val prefixModifier = if (!disabled) Modifier.clickable { onPrefixClick?.invoke() }
                else Modifier
                JDSIcon(
                    modifier = prefixModifier,
                    size = IconSize.M,
                    color = tokens.iconsColor,
                    kind = IconKind.DEFAULT,
                    contentDescription = tokens.prefixIconDescription,
                    iconData = prefix
                )
                Spacer(modifier = Modifier.width(tokens.textFieldHorizontalGap))
            }

            // Stored in the file-level variable, which is overwritten on every composition by
            // whichever field composed last.
            focusManager = LocalFocusManager.current

            // weight(1f) gives the text field all width left between the icons. Any of isFocused,
            // hasFocus or isCaptured counts as TYPING. The internal flag is set before
            // onFocusChange is called, so the caller sees the event after the field has switched
            // state.
            val textFieldModifier = Modifier
                .weight(1f)
                .background(tokens.textFieldBgColor)
                .onFocusChanged { focusState ->
                if (focusState.isFocused or focusState.hasFocus or focusState.isCaptured) {
                    fieldState.value = SearchStates.TYPING
                } else {
                    fieldState.value = SearchStates.INACTIVE
                }
                onFocusChange(focusState)
            }

            // Takes size, family, decoration and baseline shift from the 16/24 alt style but uses
            // the token color and start alignment instead; line height and weight are not copied.
            val textStyle = TextStyle(
                color = tokens.textFieldTextColor,
                fontSize = TypographyManager.getTypography().getStyle16Line24Alt().textStyle.fontSize,
                fontFamily = TypographyManager.getTypography().getStyle16Line24Alt().textStyle.fontFamily,
                textDecoration = TypographyManager.getTypography().getStyle16Line24Alt().textStyle.textDecoration,
                baselineShift = TypographyManager.getTypography().getStyle16Line24Alt().textStyle.baselineShift,
                textAlign = TextAlign.Start

            )
            // Starts from the default keyboard options and replaces only capitalization, keyboard
            // type and IME action.
            val opt = KeyboardOptions.Default
                .copy(
                    capitalization = capitalization,
                    keyboardType = keyboardType(type),
                    imeAction = imeAction
                )

            // Controlled input: every edit is only forwarded, and if onValueChange is null the
            // edit is dropped and the shown text stays at value.
            BasicTextField(
                value = value,
                onValueChange = {
                    onValueChange?.invoke(it)
                },
                modifier = textFieldModifier,
                enabled = !disabled,
                readOnly = false,
                textStyle = textStyle,
                keyboardOptions = opt,
                singleLine = true,
                visualTransformation = visualTransformation(type),
                cursorBrush = SolidColor(JdsTheme.colors.getPrimary50().value),
                decorationBox = { innerTextField ->
                    // Shows the label, or else the placeholder, while the field is empty
                    if (fieldState.value != SearchStates.TYPING && value.isEmpty() && placeholder.isEmpty())
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The label hint appears only when the field is unfocused, empty and
                            // has no placeholder; once focused, LabelColumn shows the label above
                            // the field instead.
                            JDSText(
                                text = labelText,
                                style = TypographyManager.getTypography().getStyle16Line24Alt(),
                                color = tokens.textFieldHintColor,
                                maxLines = 1,
                                textAlign = TextAlign.Start
                            )
                        }
                    else if (value.isEmpty() && placeholder.isNotEmpty())
                        Row(verticalAlignment = Alignment.CenterVertically) {
                        // The placeholder shows whenever the text is empty, focused or not, and in
                        // that case the label stays above the field.
                        JDSText(
                            text = placeholder,
                            style = TypographyManager.getTypography().getStyle16Line24Alt(),
                            color = tokens.textFieldHintColor,
                            maxLines = 1,
                            textAlign = TextAlign.Start
                        )
                    }
                    innerTextField()
                }
            )

            // The gap before the suffix uses the vertical gap token as its width, not the
            // horizontal one used after the prefix.
            suffix?.let {
                Spacer(modifier = Modifier.width(tokens.textFieldVerticalGap))
                val suffixModifier = if (!disabled) Modifier.clickable { onSuffixClick?.invoke() }
                else Modifier
                JDSIcon(
                    modifier = suffixModifier,
                    size = IconSize.M,
                    color = tokens.iconsColor,
                    kind = IconKind.DEFAULT,
                    contentDescription = tokens.suffixIconDescription,
                    iconData = suffix
                )
            }
        }
        // Keeps the divider a fixed distance below the input row.
        Spacer(modifier = Modifier.height(tokens.textFieldVerticalGap))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = getDividerColor(state,fieldState.value,value,tokens),
            thickness = tokens.dividerThickness
        )

        // Always composed, even for the Clear state with empty stateText; whatever it shows is
        // decided inside JDSFeedbackBlock.
        JDSFeedbackBlock(
            modifier = Modifier.padding(top = tokens.textFieldVerticalGap),
            state = state,
            stateText = stateText,
            size = JdsFeedbackSize.SMALL
        )

        // Helper text is added only when non-empty, so an empty string leaves no extra padding
        // below the feedback block.
        if (helperText.isNotEmpty()) {
            JDSText(
                modifier = Modifier.padding(top = tokens.textFieldVerticalGap),
                text = helperText,
                style = typography.getStyle16Line24Alt(),
                color = JDSColor(tokens.helperTextColor)
            )
        }
    }
}

/**
 * Reserves labelHeight for the floating label. Its two visibility conditions are exact opposites,
 * so exactly one child is visible at a time. For example, when an empty field with no placeholder
 * gains focus, fieldState becomes TYPING: the spacer slides out, the label slides in from
 * initialOffsetY, and the in-field hint disappears. Typing text or setting a placeholder keeps the
 * label up after focus is lost.
 */
@Composable
private fun LabelColumn(tokens: InputFieldTokens,
                              fieldState: SearchStates,
                              text: String,
                              placeholder: String,
                              label: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(tokens.labelHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimatedVisibility(
            visible = fieldState != SearchStates.TYPING && text.isEmpty() && placeholder.isEmpty(),
            enter = slideInVertically(),
            exit = slideOutVertically(),
        ) {
            Spacer(Modifier.height(tokens.labelSpacerHeight))
        }
        AnimatedVisibility(
            visible = fieldState == SearchStates.TYPING || text.isNotEmpty() || placeholder.isNotEmpty(),
            enter = slideInVertically(initialOffsetY = { tokens.initialOffsetY}),
            exit = slideOutVertically(targetOffsetY = {tokens.targetOffsetY}),
        ) {
            JDSText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = tokens.labelTextPadding),
                text = label,
                style = typography.getStyle14Line16Alt(),
                color = JDSColor(tokens.labelTextColor),
                maxLines = 1
            )
        }
    }
}
