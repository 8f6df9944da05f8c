package com.galsavik.gamificationenginecrowns.fragments

/**
 * Handles dismiss operations for THFragment
 */
class DismissDialogHandler(private val fragment: THFragment) {
    
    /**
     * Dismisses the dialog
     */
    fun dismissDialog() {
        // requireDialog throws IllegalStateException when the fragment has no dialog, so call this
        // only while the dialog exists.
        val dialog = fragment.requireDialog()
        dialog?.dismiss()

    }
}
