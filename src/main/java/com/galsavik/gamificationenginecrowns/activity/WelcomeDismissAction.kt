/*
 * A click callback that hands the welcome modal's shared visibility state to
 * DismissWelcomeModalAction on each invocation.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

internal class WelcomeDismissAction(
    val showWelcomeModal: MutableState<Boolean>
) : Function0<Unit> {
    fun dismissWelcomeModal() {
        DismissWelcomeModalAction(showWelcomeModal)
    }
    override operator fun invoke() {
        dismissWelcomeModal()
    }
}
