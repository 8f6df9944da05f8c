/*
 * Shows a dialog over a mostly transparent black backdrop that closes when its text is tapped.
 * Every dismissal, whatever its cause, runs onDismissCallback.
 */
package com.selbevo.main.dashboard.home.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbevo.R
import com.selbevo.base.BaseDialFrag
import com.selbevo.databinding.DialTimesUpBinding

internal class TimesUpDialogFrag : BaseDialFrag<DialTimesUpBinding>(R.layout.dial_times_up) {

    override fun getScreenName(): String {
        return "TimesUpDialogFrag"
    }

    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Runs only if the dialog already exists when the view is created; otherwise the window
        // keeps its default background.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#33000000"))
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the caller is notified for taps, back presses and
        // programmatic dismissals alike.
        onDismissCallback?.invoke()
    }

    override fun initViews() {
        // The text is the only view given a click listener here.
        binding.timesUpText.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(v: View) = dismiss()
}
