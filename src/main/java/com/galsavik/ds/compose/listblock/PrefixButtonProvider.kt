/*
 * Shows a JDSButton as a list-block prefix by extending PrefixProvider. The constructor modifier
 * goes onto the button, and each ButtonAttr field maps to the JDSButton argument of the same
 * meaning.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.button.JDSButton

class PrefixButtonProvider(
    private val buttonAttr: ButtonAttr,
    private val modifier: Modifier = Modifier,
) : PrefixProvider() {

    @Composable
    override fun PrefixUI() {
        // The base implementation runs first, so anything it emits is placed before the button.
        super.PrefixUI()

        // Every argument except modifier comes from buttonAttr; returnTargeted is always false here.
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
            onClick = buttonAttr.onClick
        )
    }

    /**
     * Returns a fixed name, so instances with different ButtonAttr values print the same.
     */
    override fun toString(): String {
        return "PrefixButtonProvider"
    }
}
