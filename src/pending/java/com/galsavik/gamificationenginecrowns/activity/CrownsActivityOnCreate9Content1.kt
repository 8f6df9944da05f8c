package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants

class CrownsActivityOnCreate9Content1(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        JdsTheme((ComposeThemeHelper.currentValue(currentComposer, ThemeManager.f) as ThemeManager).b()) {
            // Only a scroll state of exactly 1 uses retryCount as the title with a prefix icon;
            // every other value shows currencyName without a prefix.
            if (activity.getScrollState() == 1) {
                // Back goes through the dispatcher, so registered OnBackPressedCallbacks run
                // before the default finish.
                JDSHeader(
                    logo = Logo.NULL,
                    menuItems = ArrayList<MenuItem>(),
                    hasNotification = false,
                    notificationIcon = R.drawable.ic_notification,
                    pageTitle = GameConstants.retryCount.toString(),
                    pageTitlePrefix = PageTitlePrefix.ICON,
                    pageTitlePrefixIcon = R.drawable.ic_page_title_prefix,
                    onBackClick = { activity.getOnBackPressedDispatcher().onBackPressed() },
                )
            } else {
                JDSHeader(
                    logo = Logo.NULL,
                    menuItems = ArrayList<MenuItem>(),
                    hasNotification = false,
                    notificationIcon = R.drawable.ic_notification,
                    pageTitle = GameConstants.currencyName,
                    onBackClick = { activity.getOnBackPressedDispatcher().onBackPressed() }
                )
            }
        }
    }
}
