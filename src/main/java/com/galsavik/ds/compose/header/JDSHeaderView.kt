/*
 * Lays out a fixed-height header bar as one row, with the prefix, drawer icon, logo and page title
 * at the start and search, utility icons, avatar and suffix at the end. JDSHeaderView holds one
 * remembered flag for full-width search. It passes that flag to both groups, and passes
 * ToolGroupView a setter lambda that the search slot calls. While the flag is true, both groups
 * drop everything except the search slot, so search can take over the bar. Caller props pass
 * straight through to the slot composables, which draw each piece.
 */
package com.galsavik.ds.compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.header.data.AvatarProps
import com.galsavik.ds.compose.header.data.HeaderAccessibility
import com.galsavik.ds.compose.header.data.IconLink
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.header.data.TabsProps
import com.galsavik.ds.compose.search.SearchConfig
import com.galsavik.ds.compose.themes.JdsTheme
import java.util.ArrayList

/**
 * JDS Header - Top Navigation Bar
 *
 * Shows a main group (prefix, drawer icon, logo, page title) and a tool group
 * (search, utility icons, avatar, suffix) in one row.
 */
@Composable
fun JDSHeaderView(
    modifier: Modifier = Modifier,
    logo: Logo,
    logoImage: Any? = R.drawable.default_logo,
    brandLabel: String = "",
    links: ArrayList<MenuItem>,
    // Left Section
    prefix: Any? = null,
    prefixOnClick: () -> Unit = {},
    logoOnClick: () -> Unit = {},
    // Page Title (right side of logo)
    pageTitle: String = "",
    pageTitlePrefix: PageTitlePrefix,
    pageTitlePrefixValue: Any? = 0,
    // Middle Section
    search: Boolean = true,
    avatar: Boolean,
    expandedSearch: Boolean = false,
    searchConfig: SearchConfig? = null,
    iconLinks: List<IconLink> = emptyList(),
    // Right Section
    avatarProps: AvatarProps? = null,
    avatarOnClick: () -> Unit = {},
    tabsProps: TabsProps? = null,
    micOnClick: (() -> Unit)? = null,
    suffix: String = "",
    suffixOnClick: () -> Unit = {},
    // Accessibility
    headerAccessibility: HeaderAccessibility? = null,
    onDrawerClick: (Boolean) -> Unit = {},
) {

    // Remembered so it survives recomposition, but it starts false each time the header enters
    // composition. Only the onSearchFullExpanded lambda handed to ToolGroupView changes it, and
    // the change recomposes both groups.
    var searchFullExpanded: Boolean by remember { mutableStateOf<Boolean>(false) }

    Column() {

        // The caller's modifier is applied only to this outer box, ahead of the size and
        // background. Height and background colour come from a dimension resource and the theme,
        // not from parameters.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.header_height))
                .background(JdsTheme.colors.getPrimaryBackground().value),
            contentAlignment = Alignment.Center
        ) {
            // SpaceBetween pushes the main group to the start edge and the tool group to the end
            // edge, with the same horizontal padding on both sides.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = dimensionResource(R.dimen.header_horizontal_padding),
                        end = dimensionResource(R.dimen.header_horizontal_padding)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // LEFT SECTION: Main Group
                MainGroupView(
                    prefix = prefix,
                    onDrawerClick = onDrawerClick,
                    logo = logo,
                    logoImage = logoImage,
                    brandLabel = brandLabel,
                    links = links,
                    pageTitle = pageTitle,
                    pageTitlePrefix = pageTitlePrefix,
                    pageTitlePrefixValue = pageTitlePrefixValue,
                    prefixOnClick = prefixOnClick,
                    logoOnClick = logoOnClick,
                    headerAccessibility = headerAccessibility,
                    searchFullExpanded = searchFullExpanded
                )

                // RIGHT SECTION: Tool Group
                ToolGroupView(
                    search = search,
                    expandedSearch = expandedSearch,
                    avatar = avatar,
                    searchConfig = searchConfig,
                    iconLinks = iconLinks,
                    avatarProps = avatarProps,
                    suffix = suffix,
                    micOnClick = { micOnClick?.invoke() },
                    avatarOnClick = avatarOnClick,
                    suffixOnClick = suffixOnClick,
                    headerAccessibility = headerAccessibility,
                    searchFullExpanded = searchFullExpanded,
                    onSearchFullExpanded = { searchFullExpanded = it }
                )
            }
        }
        // State is read here without further use
        searchFullExpanded

    }
}

/**
 * Main Group
 * Contains: prefix, navigation drawer icon, logo, title
 */
@Composable
private fun MainGroupView(
    prefix: Any? = null,
    onDrawerClick: (Boolean) -> Unit = {},
    logo: Logo,
    logoImage: Any?,
    brandLabel: String = "",
    links: ArrayList<MenuItem>,
    pageTitle: String = "",
    pageTitlePrefix: PageTitlePrefix,
    pageTitlePrefixValue: Any?,
    prefixOnClick: () -> Unit = {},
    logoOnClick: () -> Unit = {},
    headerAccessibility: HeaderAccessibility? = null,
    searchFullExpanded: Boolean = false,
) {
    // The row stays in composition while search is fully expanded but has no children then, so it
    // leaves the space to the tool group.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Prefix/Icon button (if provided)
        if (!searchFullExpanded) {
            // The prefix slot appears only for a non-null prefix, and the value is passed on
            // untyped as Any.
            prefix?.let {
                PrefixSlot(
                    it,
                    prefixOnClick,
                    headerAccessibility,
                )
            }

            // Navigation drawer icon (if there are links)
            if (links.isNotEmpty()) {
                // An empty links list hides the drawer icon entirely; otherwise the list goes to
                // the slot along with the drawer callback.
                NavigationDrawerIconSlot(onDrawerClick, headerAccessibility, links)
            }

            // Logo (always visible)
            LogoSlot(logo, logoImage, brandLabel, logoOnClick, headerAccessibility)

            // The title is hidden only when the value is exactly -1 and the title is empty. With
            // the defaults, 0 and "", TitleSlot is shown. With -1 and "" it is hidden. A null
            // value is not -1, so it shows the title with 0 substituted.
            if (pageTitlePrefixValue != -1 || !pageTitle.isNullOrEmpty()) {
                // Page Title
                TitleSlot(pageTitlePrefix, pageTitlePrefixValue ?: 0, pageTitle, headerAccessibility)
            }
        }
    }
}

/**
 * Places the search slot, utility icons, avatar and suffix at the end of the header. The search
 * slot is always composed and receives both the full-expansion flag and its setter, so it can
 * switch the whole header into full-width search. The other items are composed only while that
 * flag is false.
 */
@Composable
private fun ToolGroupView(
    search: Boolean = true,
    expandedSearch: Boolean = false,
    avatar: Boolean = false,
    searchConfig: SearchConfig? = null,
    iconLinks: List<IconLink> = emptyList(),
    avatarProps: AvatarProps? = null,
    suffix: String = "",
    micOnClick: (() -> Unit)? = null,
    avatarOnClick: () -> Unit = {},
    suffixOnClick: () -> Unit = {},
    headerAccessibility: HeaderAccessibility? = null,
    searchFullExpanded: Boolean = false,
    onSearchFullExpanded: (Boolean) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .wrapContentWidth() ,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Search
        Box(modifier = if(expandedSearch){Modifier.weight(1f)}else {Modifier}) {
            // When expandedSearch is true, the enclosing box gets weight 1f and takes the row
            // width left after its siblings; otherwise it is sized by its content. The mic
            // callback here is the wrapper from JDSHeaderView, which does nothing when the caller
            // gave null.
            SearchSlot(
                search,
                expandedSearch,
                searchConfig,
                { },
                micOnClick,
                searchFullExpanded,
                headerAccessibility,
                onSearchFullExpanded,
            )
        }

        // This hides the same way as the main group, so in full-width search only the search slot
        // remains. The suffix slot is composed here even when suffix is an empty string.
        if (!searchFullExpanded ) {
            // Utility icons
            if (iconLinks.isNotEmpty()) {
                UtilityIconSlot(iconLinks)
            }

            // Avatar - only when avatar is true
            if (avatar) {
                // The avatar flag alone decides visibility; avatarProps may still be null and is
                // passed on unchanged.
                ProfileSlot(avatarProps, avatarOnClick, headerAccessibility)
            }

            // Suffix
            SuffixSlot(suffix, suffixOnClick, headerAccessibility, )
        }
    }
}
