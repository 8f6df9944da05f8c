/*
 * Click handler that asks the activity to show WAC dialog 0.
 */
package com.galsavik.gamificationenginecrowns.activity

class ShowWacDialogOnClick(private val activity: CrownsActivity) : () -> Unit {
    override fun invoke() {
        activity.showWacDialog(0)
    }
}
