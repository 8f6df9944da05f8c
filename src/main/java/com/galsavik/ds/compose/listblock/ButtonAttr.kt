/*
 * Holds the arguments PrefixButtonProvider forwards field by field to JDSButton; only kind and
 * onClick have no default.
 */
package com.galsavik.ds.compose.listblock

import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonState
import com.galsavik.ds.compose.button.ButtonType

/**
 * The defaults give an enabled, non-loading MEDIUM button in Normal state with empty text.
 */
data class ButtonAttr(
    val kind:ButtonType,
    val onClick: () -> Unit,
    val icon: Any? = null,
    val iconLeft: Any? = null,
    val buttonText: String = "",
    val buttonSize: ButtonSize = ButtonSize.MEDIUM,
    val buttonState: ButtonState = ButtonState.Normal,
    val isLoading: Boolean = false,
    val disabled: Boolean = false,
)
