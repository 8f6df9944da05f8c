/*
 * Waits one second, then passes the editable's text at that moment to the callback; ticks do
 * nothing.
 */
package com.selbevo.helper.util

import android.os.CountDownTimer
import android.text.Editable

class DelayedChangeTimer(private val onDelayedChange: (String) -> Unit, private val editable: Editable?) : CountDownTimer(
    1000L, 1500L) {
    override fun onFinish() {
        onDelayedChange.invoke(editable.toString())
    }

    override fun onTick(millisUntilFinished: Long) {

    }

}
