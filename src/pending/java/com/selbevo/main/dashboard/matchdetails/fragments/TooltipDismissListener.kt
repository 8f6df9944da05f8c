/*
 * On invocation, clears the fragment's tooltip field, whichever tooltip was passed.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.helper.tooltip.Tooltip

class TooltipDismissListener(private val contestsFrag: ContestsFrag) : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) {
        contestsFrag.tooltip = null
    }
}
