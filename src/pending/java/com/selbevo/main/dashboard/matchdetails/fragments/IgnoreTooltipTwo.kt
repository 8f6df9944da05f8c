/*
 * Tooltip callback that ignores whatever tooltip it receives and does nothing.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.helper.tooltip.Tooltip

object IgnoreTooltipTwo : (Tooltip) -> Unit { override fun invoke(tooltip: Tooltip) {} }
