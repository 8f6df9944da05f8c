/*
 * Draws a design-system tab row from a mutable list of TabItem, either sharing the available width
 * or scrolling horizontally. JDSTab clamps the requested index and keeps it as state. It then
 * picks colours from the appearance and hands everything to SetFitTabRow or SetScrollableTabRow.
 * Those rows rewrite each item's state from the active index during composition, draw a JDSTabItem
 * per entry and report clicks on enabled items through onChange. The bar under the active tab
 * comes from DefaultIndicator when a PagerState is supplied, so it follows the pager, and from the
 * spring-animated TabIndicator otherwise. The highlighted tab changes only when the caller passes
 * a new activeTab back in.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

private var tabItems = listOf(
    TabItem(
        label = "Home",
        icon = R.drawable.i,
        children = 0
    ),
    TabItem(
        label = "Mobile",
        icon = R.drawable.m,
        children = 0
    ),
    TabItem(
        label = "Fiber",
        icon = R.drawable.m,
        children = 0
    ),
    TabItem(
        label = "Home",
        icon = R.drawable.i,
        children = 0
    ),
    TabItem(
        label = "Mobile",
        icon = R.drawable.m,
        children = 0
    ),
    TabItem(
        label = "Fiber",
        icon = R.drawable.m,
        children = 0
    )
)

/**
 * Tab component of the design system, laid out either to fit the available width
 * or as a horizontally scrollable row.
 *
 * @param modifier Modifier to be applied to the layout corresponding to the tab.
 * @param activeTab Index of the active item in [children]; negative or out-of-range values select the first item.
 * @param onChange Called with the index of a tab when it is clicked and not disabled.
 * @param overflow Whether the tabs fit the available width or scroll.
 * @param appearance The variant of the Tab to be shown.
 * @param children The list of items to be part of tab list.
 * @param pagerState Pager state the indicator follows, if any.
 */
@ExperimentalPagerApi
@Composable
fun JDSTab(
    modifier: Modifier = Modifier,
    activeTab: Int = 0,
    onChange: (index:Int) -> Unit,
    overflow: TabOverflow = TabOverflow.FIT,
    appearance: TabAppearance = TabAppearance.NORMAL,
    children: MutableList<TabItem>,
    pagerState: PagerState? = null

) {
    // An empty list draws a bare Box with the caller's modifier and no test tag, so neither row
    // nor indicator is built over zero positions.
    if (children.isEmpty()) {
        return Box(modifier = modifier)
    }
    // Negative or out-of-range indexes select the first tab.
    val activeIndex = if (activeTab < 0 || activeTab >= children.size) 0 else activeTab
    // Because remember is keyed on activeIndex, a new activeTab from the caller restarts this
    // state at that index. Apart from the effect below, nothing in the code here writes
    // selectedIndex.
    var selectedIndex by remember(activeIndex) { mutableStateOf(activeIndex) }
    // Keyed on activeIndex only, so it reruns when activeIndex changes, including when children
    // shrinks below activeTab. An index at or past the end falls back to 0.
    LaunchedEffect(activeIndex) {
        selectedIndex = if (activeIndex < children.size)
            activeIndex else 0
    }
    Box(
        modifier = modifier.testTag("JDSTab"),
        contentAlignment = Alignment.Center
    ) {
        // For TAB_BAR, the JdsTheme block runs its content during composition, so the assignment
        // inside it replaces this value with primary 60 from the light palette. Only TAB_BAR rows
        // use this colour.
        var tabBackgroundColor = JdsTheme.colors.getPrimary60().value
        if (appearance == TabAppearance.TAB_BAR) {
            JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).lightColors) {
                tabBackgroundColor = JdsTheme.colors.getPrimary60().value
            }
        }
        // These are the colours for every appearance except TAB_BAR: the current theme's primary
        // background behind the row and primary 50 for its content.
        var tabBgColor = JdsTheme.colors.getPrimaryBackground().value
        var tabRowColor = JdsTheme.colors.getPrimary50().value

        when (overflow) {
            TabOverflow.FIT -> {
                if (appearance == TabAppearance.TAB_BAR) {
                    // TAB_BAR rows are composed under the dark palette, so the content colour and
                    // the indicators' theme lookups resolve against it. The background stays the
                    // light primary 60 captured above.
                    JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).darkColors){
                        SetFitTabRow(
                            activeTab = selectedIndex,
                            appearance = appearance,
                            children = children,
                            onChange = onChange,
                            backgroundColor = tabBackgroundColor,
                            contentColor = JdsTheme.colors.getPrimary60().value,
                            pagerState = pagerState
                        )
                    }
                }

                else {
                    SetFitTabRow(
                        activeTab = selectedIndex,
                        appearance = appearance,
                        children = children,
                        onChange = onChange,
                        backgroundColor = tabBgColor,
                        contentColor = tabRowColor,
                        pagerState = pagerState,
                    )
                }
            }
            TabOverflow.SCROLL -> {
                if (appearance == TabAppearance.TAB_BAR) {
                    // This matches the FIT case, except that the content colour is the dark
                    // palette's primary gray 100 rather than primary 60.
                    JdsTheme(theme = ThemeManager.getInstance(LocalContext.current).darkColors) {
                        SetScrollableTabRow(
                            activeTab = selectedIndex,
                            appearance = appearance,
                            children = children,
                            onChange = onChange,
                            backgroundColor = tabBackgroundColor,
                            contentColor = JdsTheme.colors.getPrimaryGray100().value,
                            pagerState = pagerState
                        )
                    }
                }
                else {
                    SetScrollableTabRow(
                        activeTab = selectedIndex,
                        appearance = appearance,
                        children = children,
                        onChange = onChange,
                        backgroundColor = tabBgColor,
                        contentColor = tabRowColor,
                        pagerState = pagerState
                    )
                }
            }
        }
    }
}


/**
 * In this fixed-width row, TabRow splits its width among the tabs. The indicator slot uses
 * DefaultIndicator when a pager is given, so the bar follows swipes, and TabIndicator otherwise.
 * The empty divider slot draws no line under the row.
 */
@ExperimentalPagerApi
@Composable
private fun SetFitTabRow(
    activeTab: Int,
    appearance: TabAppearance,
    children: MutableList<TabItem>,
    onChange: (index: Int) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    pagerState: PagerState? = null,
) {
    TabRow(
        selectedTabIndex = activeTab, backgroundColor = backgroundColor,
        contentColor = contentColor, indicator = {
            if (pagerState != null)
                DefaultIndicator(
                    activeTab,
                    it,
                    pagerState = pagerState,
                    appearance
                )
            else
                TabIndicator(it, activeTab, appearance)
            }, divider = {},
        tabs = {
            children.forEachIndexed { index, tab ->
                if (activeTab == index)
                    // Each composition rewrites the state of every item from activeTab, so the
                    // flags on the caller's TabItem objects mirror the index passed in.
                    tab.state = TabStatesDefault.ACTIVE
                else
                    tab.state = TabStatesDefault.NORMAL
                JDSTabItem(
                    modifier = Modifier
                        .wrapContentHeight()
                        .alpha(if (tab.disabled) 0.4f else 1f),
                    title = tab.label,
                    icon = tab.icon,
                    appearance = appearance,
                    isActive = tab.state == TabStatesDefault.ACTIVE,
                    disabled = tab.disabled,
                    onPressed = {
                        if (!tab.disabled) {
                            // The highlight follows activeTab, so it moves only once the caller
                            // answers onChange by passing this index back. Disabled tabs neither
                            // change state nor call onChange.
                            tab.state=  TabStatesDefault.ACTIVE;
                            onChange(index);
                        }
                    }
                )
        }
    })
}

/**
 * The scrollable variant handles items, clicks and indicators the same way as SetFitTabRow, but
 * tabs keep their own widths and the row scrolls horizontally.
 */
@ExperimentalPagerApi
@Composable
private fun SetScrollableTabRow(
    activeTab: Int,
    appearance: TabAppearance,
    children: MutableList<TabItem>,
    onChange: (index: Int) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    pagerState: PagerState? = null
) {
    // This is the gap between each end of the scrollable row and the tabs, read from a dimension
    // resource.
    val edgePadding = dimensionResource(id = R.dimen.m)
    ScrollableTabRow(
        selectedTabIndex = activeTab,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = {
            if (pagerState != null)
                DefaultIndicator(
                    activeTab,
                    it,
                    pagerState = pagerState,
                    appearance
                )
            else
                TabIndicator(it, activeTab, appearance)
            }, divider = {},
        tabs = {
            children.forEachIndexed { index, tab ->
                if (activeTab == index)
                    tab.state = TabStatesDefault.ACTIVE
                else
                    tab.state = TabStatesDefault.NORMAL
            JDSTabItem(
                modifier = Modifier
                    .wrapContentHeight()
                    .alpha(if (tab.disabled) 0.4f else 1f),
                title = tab.label,
                icon = tab.icon,
                appearance = appearance,
                isActive = tab.state == TabStatesDefault.ACTIVE,
                disabled = tab.disabled,
                onPressed = {
                    if (!tab.disabled) {
                        tab.state = TabStatesDefault.ACTIVE;
                        onChange(index);
                    }
                }
            )
        }
    })
}

/**
 * pagerTabIndicatorOffset places the bar from the pager's current page and scroll offset, so it
 * slides along as the user swipes. activeTab must be a valid position in tabPositions because its
 * width is read directly.
 */
@ExperimentalPagerApi
@Composable
private fun DefaultIndicator(
    activeTab: Int,
    tabPositions: List<TabPosition>,
    pagerState: PagerState,
    appearance: TabAppearance
) {
    val width = tabPositions[activeTab].width
    val colors = if (appearance == TabAppearance.TAB_BAR)
        ThemeManager.getInstance(LocalContext.current).darkColors
    else
        ThemeManager.getInstance(LocalContext.current).currentColors
    // indicatorColor is read before the JdsTheme block below, so it comes from the theme around
    // the row. For TAB_BAR, that is the dark palette set up in JDSTab.
    val indicatorColor = if (appearance == TabAppearance.TAB_BAR)
        JdsTheme.colors.getPrimary60()
    else
        JdsTheme.colors.getPrimary50()
    JdsTheme(theme = colors){
    // This draws a 4 dp bar in indicatorColor, with a rounded background and clip giving it
    // rounded ends.
    TabRowDefaults.Indicator(
        modifier = Modifier
            .pagerTabIndicatorOffset(pagerState, tabPositions)
            .wrapContentHeight(Alignment.CenterVertically)
            .width(width)
            .background(indicatorColor.value, RoundedCornerShape(4.dp))
            .height(4.dp)
            .clip(RoundedCornerShape(4.dp)),
        height = 4.dp,
        color = indicatorColor.value,
    )
    }
}

/**
 * Without a pager, this draws a 4 dp bar whose start offset springs to the selected tab's left
 * edge whenever index changes. index must be a valid position in tabPosition, which JDSTab
 * guarantees by clamping activeTab.
 */
@Composable
fun TabIndicator(tabPosition: List<TabPosition>, index: Int, appearance: TabAppearance) {
    // Width is not animated, so it jumps to the new tab's width while the offset travels. For
    // example, going from a tab at left 0 dp to one at left 240 dp that is 80 dp wide, the bar
    // becomes 80 dp wide at once and slides from 0 to 240 dp.
    val width = tabPosition[index].width

    val currentTabPosition = index
    // The transition targets the index, and each animated value maps an index to a Dp through
    // tabPosition. A change of index therefore animates from the old tab's edge to the new tab's
    // edge.
    val transition = updateTransition(targetState = currentTabPosition, label = "")

    // A stiffness of 1500 equals Compose's medium spring stiffness.
    val leftIndicator = transition.animateDp(
        transitionSpec = {
            spring(stiffness = 1500f)
        }, label = ""
    ) {
        tabPosition[it].left
    }

    val rightIndicator = transition.animateDp(
        transitionSpec = {
            spring(stiffness = 1500f)
        }, label = ""
    ) {
        tabPosition[it].right
    }
    val colors = if (appearance == TabAppearance.TAB_BAR)
        ThemeManager.getInstance(LocalContext.current).darkColors
    else
        ThemeManager.getInstance(LocalContext.current).currentColors
    val indicatorColor = if (appearance == TabAppearance.TAB_BAR)
        JdsTheme.colors.getPrimary60()
    else
        JdsTheme.colors.getPrimary50()
    JdsTheme(theme = colors){
    // fillMaxWidth followed by wrapContentSize(CenterStart) pins the bar to the start of the row's
    // full width. Its offset is then measured from the row's left edge, the same origin
    // TabPosition.left uses.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .offset(x = leftIndicator.value)
            .width(width)
            .background(indicatorColor.value, RoundedCornerShape(4.dp))
            .height(4.dp)
            .clip(RoundedCornerShape(4.dp)),
    )
    }
}
