/*
 * Draws the crowns page header with a back arrow, and picks its title from activity.scrollState
 * each time it composes. Both variants leave out the logo, links, search and avatar. Both send the
 * back arrow through the activity's onBackPressedDispatcher.
 */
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
 * Keeps no scroll state of its own. The title follows whatever value activity.scrollState holds
 * when this is invoked.
 */
class ScrollStateHeaderContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        JdsTheme(ComposeThemeHelper.themeColors()) {
            // Only a scroll state of exactly 1 uses currencyBalance as the title with a prefix icon;
            // every other value shows currencyName without a prefix.
            if (activity.scrollState == 1) {
                // The back click goes through onBackPressedDispatcher, so any registered
                // OnBackPressedCallback handles it before the activity's default back behaviour.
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
            } else {
                // pageTitlePrefix and pageTitlePrefixValue are not passed here, so JDSHeader uses
                // its own defaults for them.
                JDSHeader(
                    logo = Logo.NULL,
                    links = ArrayList<MenuItem>(),
                    search = false,
                    avatar = false,
                    pageTitle = GameConstants.currencyName,
                    prefix = R.drawable.ic_back,
                    prefixOnClick = { activity.onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
    }
}
