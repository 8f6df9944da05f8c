package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Always renders the currencyBalance header, the same as the scroll-state-1 branch of
 * ScrollStateHeaderContent, with no check.
 */
class BalanceTitleHeaderContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        JdsTheme(ComposeThemeHelper.themeColors()) {
            // currencyBalance is shown through toString(), so a zero count displays "0" rather than
            // hiding the title.
            JDSHeader(
                logo = Logo.NULL,
                links = ArrayList<MenuItem>(),
                search = false,
                avatar = false,
                pageTitle = GameConstants.currencyBalance.toString(),
                pageTitlePrefix = PageTitlePrefix.ICON,
                pageTitlePrefixValue = R.drawable.ic_page_title_prefix,
                prefix = R.drawable.ic_back,
                    prefixOnClick = { activity.onBackPressedDispatcher.onBackPressed() },
            )
        }
    }
}
