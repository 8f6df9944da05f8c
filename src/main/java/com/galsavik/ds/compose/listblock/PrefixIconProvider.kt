/*
 * Shows a JDSIcon as a list-block prefix. It calls the base PrefixProvider content first, then
 * passes the IconAttr fields and the constructor modifier straight through.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.icon.JDSIcon

class PrefixIconProvider(
    private val iconAttr: IconAttr,
    private val modifier: Modifier = Modifier,
) : PrefixProvider() {

    @Composable
    override fun PrefixUI() {
        super.PrefixUI()
        JDSIcon(
            modifier = modifier,
            size = iconAttr.size,
            color = iconAttr.color,
            kind = iconAttr.kind,
            iconData = iconAttr.iconData,
            )
    }

    /**
     * Returns a fixed label that ignores iconAttr, so instances can't be told apart by their
     * string.
     */
    override fun toString(): String {
        return "PrefixIconProvider"
    }
}
