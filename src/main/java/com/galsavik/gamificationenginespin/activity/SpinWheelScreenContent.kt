/*
 * Draws the spin wheel header and, on each composition, decides whether to show the reward modal
 * or to switch between the spins and no-spins layouts. Because these View-based layouts are driven
 * from inside Compose, a change to showModalState re-runs the visibility updates.
 */
package com.galsavik.gamificationenginespin.activity

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import java.util.ArrayList

internal class SpinWheelScreenContent(
    private val activity: SpinWheelActivity,
    private val showModalState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        JDSHeader(
            modifier = Modifier.fillMaxWidth(),
            logo = Logo.NULL,
            links = ArrayList<MenuItem>(),
            search = false,
            avatar = false,
            prefix = R.drawable.ic_back,
            prefixOnClick = CloseSpinWheelAction(activity),
            pageTitlePrefixValue = R.drawable.header_icon,
            pageTitle = activity.getString(R.string.spin_wheel_title)
        )
        // The modal needs both the flag and a loaded rewardAccountResponse. While the modal is
        // shown, the two layouts keep their last visibility.
        if (showModalState.value && activity.rewardAccountResponse != null) {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                SpinWheelModalContent(activity, showModalState)()
            }
        } else if (activity.spinsLeft <= 0) {
            // A spinsLeft of zero or below, for example 0 or -1, swaps in the no-spins layout.
            activity.spinsLayout?.visibility = View.GONE
            activity.noSpinsLayout?.visibility = View.VISIBLE
        } else {
            activity.spinsLayout?.visibility = View.VISIBLE
            activity.noSpinsLayout?.visibility = View.GONE
            activity.refreshCostDisplay()
        }
        // Runs in every branch and converts the theme's primary background colour to an ARGB int
        // for the View. It is read outside the JdsTheme wrapper above.
        activity.binding.resultContainer.setBackgroundColor(JdsTheme.colors.getPrimaryBackground().value.toArgb())
    }
}
