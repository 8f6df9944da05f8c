/*
 * Click handler that asks the activity to show WAC dialog 1.
 */
package com.galsavik.gamificationenginecrowns.activity

class ShowWacDialog1OnClick(private val activity: CrownsActivity) : () -> Unit {
    override fun invoke() {
        activity.showWacDialog(1)
    }
}
