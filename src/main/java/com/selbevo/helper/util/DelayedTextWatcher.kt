/*
 * Debounces typing: each edit reaches onTextChange at once, while afterTextChanged restarts a
 * one-second DelayedChangeTimer, so onDelayedChange fires only after input pauses.
 */
package com.selbevo.helper.util

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher

class DelayedTextWatcher(private val onTextChange:(String) -> Unit,private val onDelayedChange:(String) -> Unit)
    : TextWatcher {

    private var timer: CountDownTimer? = null

    override fun afterTextChanged(editable: Editable?) {
        // Cancelling the old timer first leaves at most one pending; without it every keystroke
        // would fire its own delayed callback.
        timer?.cancel()
        timer = DelayedChangeTimer(onDelayedChange,editable).start()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChange.invoke(s.toString())
    }
}
