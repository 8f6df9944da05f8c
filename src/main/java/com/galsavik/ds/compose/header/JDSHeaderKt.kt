/*
 * Draws the themed header and shares its search content and position with other code through two
 * shared holders. JDSHeaderView renders inside a Column and reports its drawer state back through
 * its trailing callback into showDrawer. Its root-relative y is stored in yPositionOfSearchBar
 * each time layout places it. When a searchConfig is given and the drawer is closed, composition
 * writes a result composable to getIconContent() and that offset, in dp, to getPadding(), so
 * readers of those holders follow this header's latest position.
 */
package com.galsavik.ds.compose.header

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.header.data.AvatarProps
import com.galsavik.ds.compose.header.data.HeaderAccessibility
import com.galsavik.ds.compose.header.data.IconLink
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.header.data.TabsProps
import com.galsavik.ds.compose.search.SearchConfig
import com.galsavik.ds.compose.search.GetResultComposable
import com.galsavik.ds.compose.search.getIconContent
import com.galsavik.ds.compose.search.getPadding
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

@Composable
fun JDSHeader(
    modifier: Modifier = Modifier,
    logo: Logo = Logo.UNDEFINED,
    logoImage: Any? = R.drawable.header_default_logo,
    brandLabel: String = "",
    links: ArrayList<MenuItem>,
    search: Boolean = true,
    expandedSearch:Boolean = false,
    avatar: Boolean = true,
    avatarProps: AvatarProps? = null,
    iconLinks: List<IconLink> = listOf(),
    tabsProps: TabsProps? = null,
    prefix: Any? = null,
    suffix: String = "",
    pageTitle: String = "",
    pageTitlePrefix: PageTitlePrefix = PageTitlePrefix.ICON,
    pageTitlePrefixValue: Any? = 0,
    logoOnClick: () -> Unit = {},
    avatarOnClick: () -> Unit = {},
    prefixOnClick: () -> Unit = {},
    suffixOnClick: () -> Unit = {},
    searchConfig: SearchConfig? = null,
    micOnClick: (() -> Unit)? = null,
    headerAccessibility: HeaderAccessibility = HeaderAccessibility(),
) {
    // Set only by the callback passed to JDSHeaderView. Its value decides whether the search
    // content and offset are published.
    val showDrawer = remember { mutableStateOf(false) }

    // Holds pixels, not dp. It stays 0f until the first layout pass, so the first published
    // padding is 0 dp. Because this is state, a later write from layout triggers recomposition,
    // which publishes the new offset.
    val yPositionOfSearchBar = remember { mutableStateOf(0f) }

    // The colors are looked up again through ThemeManager on every composition and then applied to
    // everything inside the Column.
    val baseTheme = ThemeManager.getInstance(LocalContext.current).currentColors
    JdsTheme(baseTheme) {
        Column {
            JDSHeaderView(
                modifier.onGloballyPositioned {
                    // This is the top edge of whatever element applies this modifier, measured
                    // from the root. For example, an element placed 48 px down gives 48f.
                    yPositionOfSearchBar.value = it.positionInRoot().y
                },
                logo,
                logoImage,
                brandLabel,
                links,
                prefix,
                prefixOnClick,
                logoOnClick,
                pageTitle,
                pageTitlePrefix,
                pageTitlePrefixValue,
                search,
                avatar,
                expandedSearch,
                searchConfig,
                iconLinks,
                avatarProps,
                avatarOnClick,
                tabsProps,
                { micOnClick?.invoke() },
                suffix,
                suffixOnClick,
                headerAccessibility,
            ) { showDrawer.value = it }

            // While the drawer is closed, publish the search content and the search bar's offset
            if (searchConfig != null && !showDrawer.value) {
                // The lambda captures this composition's searchConfig, including its
                // onClearAllClick, for whoever later invokes it.
                getIconContent().value = {
                    GetResultComposable(searchConfig, searchConfig.onClearAllClick)
                }
                // toDp divides by the screen density, so 300f at density 2.0 becomes 150.dp.
                getPadding().value = (
                    with(LocalDensity.current) {
                        yPositionOfSearchBar.value.toDp()
                    }
                    )
            }
        }
    }
}
