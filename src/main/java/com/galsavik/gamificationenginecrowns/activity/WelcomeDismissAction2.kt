/*
 * Another Function0 whose invoke passes the welcome modal's visibility state on to
 * DismissWelcomeModalAction through dismissWelcomeModal.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

internal class WelcomeDismissAction2(
    val showWelcomeModal: MutableState<Boolean>,
) : Function0<Unit> {
    fun dismissWelcomeModal() {
        DismissWelcomeModalAction(showWelcomeModal)
    }
    override operator fun invoke() {
        dismissWelcomeModal()
    }
}
