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

/**
 * Always renders the retryCount header, the same as the scroll-state-1 branch of
 * CrownsActivityOnCreate9Content1, with no check.
 */
class CrownsActivityRefreshUI2Content1(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        JdsTheme((ComposeThemeHelper.currentValue(currentComposer, ThemeManager.f) as ThemeManager).b()) {
            // retryCount is shown through toString(), so a zero count displays "0" rather than
            // hiding the title.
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
        }
    }
}
