package com.galsavik.gamificationenginespin.activity

import android.view.View
import androidx.compose.foundation.layout.B
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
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
            modifier = Modifier.B(),
            logo = Logo.NULL,
            menuItems = ArrayList<MenuItem>(),
            showSearch = false,
            trailingIcon = R.drawable.header_icon,
            trailingIconLabel = activity.getString(R.string.spin_wheel_title),
            onClose = CloseSpinWheelAction(activity)
        )
        // The modal needs both the flag and a reward response; otherwise the spin layouts are
        // toggled instead.
        if (showModalState.value && activity.getRewardAccountResponse() != null) {
            JdsTheme(colors = (ComposeThemeHelper.current(ThemeManager.f) as ThemeManager).b()) {
                SpinWheelModalContent(activity, showModalState)()
            }
        } else if (activity.getSpinsLeft() <= 0) {
            // Zero or negative spins hide the spin layout and show the no-spins layout; the views
            // are changed during composition, so this repeats on every recomposition.
            activity.getSpinsLayout()?.visibility = View.GONE
            activity.getNoSpinsLayout()?.visibility = View.VISIBLE
        } else {
            activity.getSpinsLayout()?.visibility = View.VISIBLE
            activity.getNoSpinsLayout()?.visibility = View.GONE
            activity.refreshCostDisplay()
        }
        // Runs on every recomposition, whichever branch above was taken.
        activity.binding.resultContainer.setBackgroundColor(JdsTheme.a().t().a().toArgb())
    }
}
