/*
 * Tooltip callback object whose invoke does nothing with the tooltip it receives.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.helper.tooltip.Tooltip

object ShowPopupThirdListener : ((Tooltip) -> Unit) {
    override fun invoke(tooltip: Tooltip) {
    }
}
