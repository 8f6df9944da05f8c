/*
 * Click handler that flips a shared Boolean visibility state and notifies the search config's
 * icon-click callback. It then posts delayed work to the main looper, so that after the slow
 * animation duration the field is focused and the software keyboard is shown.
 */
package com.galsavik.ds.compose.search

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

@OptIn(ExperimentalComposeUiApi::class)
internal class SearchToggleClick(
    private val visibilityState: MutableState<Boolean>,
    private val searchConfig: SearchConfig,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    private fun toggleVisibility() {
        visibilityState.value = !visibilityState.value

        searchConfig.onSearchIconClick.invoke()

        // Focus the field and show the keyboard after the slow animation duration.
        Handler(Looper.getMainLooper()).postDelayed({
            // Visibility is checked again when the delayed work runs. If a second click hid the
            // field during the delay, focus and the keyboard are skipped.
            if (visibilityState.value) requestFocusAndShowKeyboard(searchConfig, keyboardController)
        }, JDSAnimationDuration.SLOW.value.toLong())
    }

    private fun requestFocusAndShowKeyboard(
        config: SearchConfig,
        controller: SoftwareKeyboardController?
    ) {
        config.focusRequester?.requestFocus()
        controller?.show()
    }

    override fun invoke() {
        toggleVisibility()
    }
}
