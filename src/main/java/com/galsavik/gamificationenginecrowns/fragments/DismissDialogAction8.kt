/*
 * Works as a no-argument callback that dismisses the fragment's dialog. It gets the dialog through
 * requireDialog and calls dismiss.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.app.Dialog

internal class DismissDialogAction8(val fragment: THFragment) : Function0<Unit> {

    fun dismissDialog() {
        val dialog: Dialog? = fragment.requireDialog()
        dialog?.dismiss()
    }

    override fun invoke() {
        dismissDialog()
    }
}
