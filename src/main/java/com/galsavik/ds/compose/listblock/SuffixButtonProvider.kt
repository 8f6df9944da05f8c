/*
 * Renders a button as a list block's suffix by passing each ButtonAttr setting to JDSButton.
 * SuffixProvider.getSuffixType reports BUTTON only for this class.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.button.JDSButton

class SuffixButtonProvider(private val buttonAttr: ButtonAttr): SuffixProvider() {
    @Composable
    override fun SuffixUI(modifier: Modifier) {
        super.SuffixUI(modifier)

        // fullWidth is always false here, whatever ButtonAttr holds. The caller's modifier is
        // passed through unchanged.
        JDSButton(
            modifier = modifier,
            kind = buttonAttr.kind,
            icon = buttonAttr.icon,
            iconLeft = buttonAttr.iconLeft,
            text = buttonAttr.buttonText,
            size = buttonAttr.buttonSize,
            state = buttonAttr.buttonState,
            loading = buttonAttr.isLoading,
            disabled = buttonAttr.disabled,
            fullWidth = false,
            onClick = buttonAttr.onClick
        )
    }

    override fun toString(): String {
        return "SuffixButtonProvider"
    }
}
