/*
 * Wraps fragment dialog dismissal as a no-argument callback, using requireDialog and then calling
 * dismiss when invoked.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.app.Dialog

internal class DismissDialogAction7a(val fragment: THFragment) : Function0<Unit> {

    fun dismissDialog() {
        val dialog: Dialog? = fragment.requireDialog()
        dialog?.dismiss()
    }

    override fun invoke() {
        dismissDialog()
    }
}
