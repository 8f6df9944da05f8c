/*
 * No-op tooltip callback: invoking it with any tooltip has no effect.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.helper.tooltip.Tooltip

object IgnoreTooltipOne : (Tooltip) -> Unit { override fun invoke(tooltip: Tooltip) {} }
