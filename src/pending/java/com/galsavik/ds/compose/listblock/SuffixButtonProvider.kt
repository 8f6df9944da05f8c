package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.button.createButton

class SuffixButtonProvider(private val buttonAttr: ButtonAttr): SuffixProvider() {
    @Composable
    override fun SuffixUI(modifier: Modifier) {
        // The base SuffixUI is empty, so this call draws nothing.
        super.SuffixUI(modifier)

        // fullWidth is false, so the button is sized to its content rather than stretched across
        // the row.
        createButton(
            type = buttonAttr.kind,
            leftIcon = buttonAttr.icon,
            rightIcon = buttonAttr.iconLeft,
            buttonText = buttonAttr.buttonText,
            buttonSize = buttonAttr.buttonSize,
            buttonState = buttonAttr.buttonState,
            isLoading = buttonAttr.isLoading,
            isDisabled = buttonAttr.disabled,
            fullWidth = false,
            onClick = buttonAttr.onClick
        )
    }

    /**
     * Fixed name that does not include the button's attributes.
     */
    override fun toString(): String {
        return "SuffixButtonProvider"
    }
}
