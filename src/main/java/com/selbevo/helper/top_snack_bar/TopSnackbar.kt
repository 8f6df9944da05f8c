package com.selbevo.helper.top_snack_bar

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/** A Snackbar shown at the top of the screen instead of the bottom. */
object TopSnackbar {
    fun make(view: View, text: CharSequence, duration: Int): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        when (val params = snackbar.view.layoutParams) {
            is FrameLayout.LayoutParams -> params.gravity = Gravity.TOP
            is CoordinatorLayout.LayoutParams -> params.gravity = Gravity.TOP
        }
        return snackbar
    }
}
