package com.galsavik.ds.compose.inputField

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.galsavik.ds.compose.search.SearchStates

/**
 * getDividerColor()  function to get color of divider based on different states
 *
 * @property ComponentState : Used to identify the state of the component like success,error,warning
 * @property SearchStates : Used to get different states of the input field.
 * @property text : To get the text passed through input field
 * @property token :  InputFieldTokens that contains the styles and properties for different use cases in InputField
 *
 */
@Composable
internal fun getDividerColor(
    state: ComponentState,
    fieldState: SearchStates,
    text: String,
    token: InputFieldTokens
): Color {

    // A success, warning or error state always overrides interaction, so the divider keeps its
    // validation colour even while focused or typing.
    return when (state) {
        ComponentState.Success -> token.successColor
        ComponentState.Warning -> token.warningColor
        ComponentState.Error -> token.errorColor
        else -> {
            when (fieldState) {
                // Only the Clear state reaches here; any active interaction uses the active colour
                // whether or not text is present.
                SearchStates.ACTIVE, SearchStates.FOCUS,
                SearchStates.PRESSED, SearchStates.TYPING -> token.dividerActiveColor
                else -> {
                    // Idle: any text, even one character, gives the fill colour; an empty string
                    // gives the empty colour.
                    return if (text.isNotEmpty()) token.dividerFillColor else token.dividerEmptyColor
                }
            }
        }
    }
}

/**
 * keyboardType()  function to get the keyboard type based on input type.
 *
 * @property InputType : Used to get the type of text input in the field.
 *
 */
fun keyboardType(type: InputType): KeyboardType {

   // Default falls back to the plain text keyboard.
   return when(type){
        InputType.Number -> KeyboardType.Number
        InputType.Email -> KeyboardType.Email
        InputType.Password -> KeyboardType.Password
        else -> KeyboardType.Text
   }

}
fun visualTransformation(type: InputType) : VisualTransformation{
    return when(type){
        // Only Password masks input; Number and Email still show typed characters.
        InputType.Password -> PasswordVisualTransformation()
        else -> VisualTransformation.None
    }
}
