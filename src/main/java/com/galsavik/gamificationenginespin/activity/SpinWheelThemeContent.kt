/*
 * Wraps the spin-wheel balance content in the app theme and owns the spin-enabled and no-balance
 * flags it shares. Because the flags are remembered, changes made by the child's actions survive
 * recomposition; spinning starts enabled and the modal starts hidden.
 */
package com.galsavik.gamificationenginespin.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationenginespin.ComposeThemeHelper

internal class SpinWheelThemeContent(
    private val activity: SpinWheelActivity,
    private val showModal: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val isSpinEnabled = remember { mutableStateOf(true) }
        val showNoBalanceModal = remember { mutableStateOf(false) }

        JdsTheme(ComposeThemeHelper.themeColors()) {
            SpinWheelBalanceContent(activity, showNoBalanceModal, isSpinEnabled, showModal).invoke()
        }
    }
}
