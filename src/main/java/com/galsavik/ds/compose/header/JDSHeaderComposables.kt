/*
 * Composable slots for a page header: logo, navigation drawer button, prefix button, search,
 * suffix button, title and utility icons, each in its own function. Every slot takes an optional
 * HeaderAccessibility and uses its strings as content descriptions, with an empty string when a
 * string or the object is null. The drawer slot keeps its own open/closed state and builds its
 * accordion content from MenuItem data through getSidePanelList. SearchSlot writes defaults and
 * callbacks into the SearchConfig it receives, then hands it to JDSSearch. It reports expand and
 * collapse requests back through onSearchFullExpanded rather than holding that state itself.
 */
package com.galsavik.ds.compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.accordion.AccordionIconType
import com.galsavik.ds.compose.accordion.JDSAccordion
import com.galsavik.ds.compose.accordion.JDSAccordionPanel
import com.galsavik.ds.compose.accordion.ListBlockAttr
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.avatar.JDSAvatar
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.header.data.AvatarProps
import com.galsavik.ds.compose.header.data.HeaderAccessibility
import com.galsavik.ds.compose.header.data.IconLink
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.search.JDSSearch
import com.galsavik.ds.compose.search.JioSearchBarType
import com.galsavik.ds.compose.search.SearchConfig
import com.galsavik.ds.compose.search.State
import com.galsavik.ds.compose.sidepanel.JDSSidePanel
import com.galsavik.ds.compose.sidepanel.SidePanelDirection
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Draws an optional logo icon followed by an optional brand label in one row, and the whole row
 * calls logoOnClick when tapped.
 */
@Composable
fun LogoSlot(
    logo: Logo,
    logoImage: Any?,
    brandLabel: String,
    logoOnClick: () -> Unit,
    headerAccessibility: HeaderAccessibility? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable(onClick = logoOnClick)
    ) {
        when (logo) {
            Logo.IMAGE -> {
                // Null and 0 both mean there is no logo, so nothing is drawn; any other value is
                // passed on as an Int icon id.
                if (logoImage != null && logoImage != 0) {
                    JDSIcon(
                        modifier = Modifier.semantics {
                            contentDescription = headerAccessibility?.logoIcon ?: ""
                        },
                        size = IconSize.L,
                        color = IconColor.SECONDARY,
                        kind = IconKind.DEFAULT,
                        ic = logoImage as Int,
                    )
                }
            }
            // Neither NULL nor UNDEFINED draws an icon, so the row can hold only the brand label.
            Logo.NULL -> { }
            Logo.UNDEFINED -> { /* do nothing */ }
        }
        // An empty label is skipped; with no logo either, the row stays empty but is still
        // clickable.
        if (brandLabel.isNotEmpty()) {
            JDSText(
                modifier = Modifier.semantics {
                    contentDescription = headerAccessibility?.logoTitle ?: ""
                },
                text = brandLabel,
                style = TypographyManager.getTypography().style14Line16Alt,
                color = JdsTheme.colors.getPrimaryGray100()
            )
        }
    }
}

/**
 * Shows a menu button that opens a left side panel holding an accordion of the given links. The
 * slot owns the open flag and tells the caller about each change: true when the button is pressed,
 * false when the panel is closed.
 */
@Composable
fun NavigationDrawerIconSlot(
    onDrawerClick: (Boolean) -> Unit = { },
    headerAccessibility: HeaderAccessibility? = null,
    links: ArrayList<MenuItem>
) {
    // Kept with remember so the panel stays open or closed across recompositions; only the button
    // click and onClose change it.
    val openDrawer = remember { mutableStateOf(false) }
    // A ListBlockAttr with default values serves as the panel header.
    val attr: ListBlockAttr = ListBlockAttr()
    JDSSidePanel(
        header = attr,
        children = {
            if (!links.isEmpty()) {
                // With an empty links list, the panel shows no list, only its close control.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                ) {
                    if (!links.isEmpty()) {
                        // One lazy item holds the whole accordion, and its panels are rebuilt from
                        // links on every composition of this content.
                        item {
                            //JDSAccordion with (+/-) icon
                            JDSAccordion(
                                panels = getSidePanelList(links)
                            )
                        }
                    }
                }
            }

        },
        showClose = true,
        open = openDrawer.value,
        direction = SidePanelDirection.LEFT,
        onClose = {
            openDrawer.value = false
            onDrawerClick(false)
        },
        content = {
            JDSButton(
                modifier = Modifier.semantics {
                    contentDescription = headerAccessibility?.navigationDrawer ?: ""
                },
                kind = ButtonType.PRIMARY,
                icon = R.drawable.d,
                onClick = {
                    openDrawer.value = true
                    onDrawerClick(true)
                },
                size = ButtonSize.MEDIUM
            )
        }
    )
}

/**
 * Draws a primary medium button whose icon is the prefix value as given, even when that value is
 * null.
 */
@Composable
fun PrefixSlot(
    prefix: Any? = null,
    prefixOnClick: () -> Unit = { },
    headerAccessibility: HeaderAccessibility? = null
) {
    JDSButton(
        modifier = Modifier.semantics {
            contentDescription = headerAccessibility?.prefix ?: ""
        },
        kind = ButtonType.PRIMARY,
        icon = prefix,
        onClick = prefixOnClick,
        size = ButtonSize.MEDIUM
    )
}

@Composable
fun ProfileSlot(
    avatarProps: AvatarProps?,
    avatarOnClick: () -> Unit,
    headerAccessibility: HeaderAccessibility? = null
) {
}

/**
 * Draws nothing unless search is true. Otherwise it writes defaults and callbacks into the
 * SearchConfig it receives, so the caller's object is changed and its earlier callbacks are
 * replaced. Every config write is skipped when searchConfig is null.
 */
@Composable
fun SearchSlot(

    search: Boolean,
    expandedSearch: Boolean = false,
    searchConfig: SearchConfig?,
    searchOnClick: (() -> Unit)? = null,
    onMicClick: (() -> Unit)? = null,
    searchFullExpanded: Boolean = false,
    headerAccessibility: HeaderAccessibility? = null,
    onSearchFullExpanded: ((Boolean) -> Unit) = {}
) {

    if (search) {

        // A null kind becomes HEADER, and a null value or label becomes an empty string.
        searchConfig?.kind = searchConfig?.kind ?: JioSearchBarType.HEADER
        searchConfig?.value = searchConfig?.value ?: ""
        searchConfig?.label = searchConfig?.label ?: ""
        // Only an explicit true keeps the search focused; null becomes false.
        searchConfig?.focused = searchConfig?.focused == true
        // The search icon click is routed to searchOnClick, and does nothing when no handler was
        // passed.
        searchConfig?.onSearchIconClick = {
                if (searchOnClick != null) {
                    searchOnClick.invoke()
                }
            }
        searchConfig?.trailingIcon = searchConfig?.trailingIcon
        searchConfig?.leadingIcon = searchConfig?.leadingIcon
        searchConfig?.focusRequester = searchConfig?.focusRequester ?: remember { FocusRequester() }
        // expandedSearch picks the bar state: true gives State.FULL, false gives State.ICON.
        searchConfig?.state = if (expandedSearch)
                State.FULL
            else
                State.ICON
        // Dismiss and prefix clicks both report true to onSearchFullExpanded, while a leading icon
        // click reports false. The caller decides whether searchFullExpanded changes.
        searchConfig?.onDismiss = {
            onSearchFullExpanded(true)
        }
        searchConfig?.onPrefixClick = {
            onSearchFullExpanded(true)
        }
        searchConfig?.onLeadingIconClick = {
            onSearchFullExpanded(false)
        }

        val isSearchFocused = remember { mutableStateOf(false) }

        // In full-expanded mode the start padding is dropped so the bar can use the full width.
        // Each time the box is placed, its layout coordinates go to the config's
        // mLayoutCoordinatesState, and a tap anywhere in the box calls searchOnClick.
        Box(
            modifier = Modifier
                .padding(
                    start = if (searchFullExpanded)
                        0.dp
                    else
                        dimensionResource(R.dimen.o)
                )
                .onGloballyPositioned {
                    searchConfig?.mLayoutCoordinatesState?.invoke(it)
                }
                .clickable {
                    searchOnClick?.invoke()
                }
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Only in full-expanded mode does the search take weight(1f), filling the row and
                // leaving room for the Cancel button.
                val modifier = if (!searchFullExpanded)
                    Modifier.semantics {
                        contentDescription = headerAccessibility?.search ?: ""
                    }
                else
                    Modifier.weight(1f).semantics {
                        contentDescription = headerAccessibility?.search ?: ""
                    }

                // With no config, a fresh SearchConfig with a remembered FocusRequester is used.
                // Typed text is wrapped in a TextFieldValue and passed to the config's change
                // listener.
                JDSSearch(
                    modifier = modifier,
                    searchConfig = searchConfig ?: SearchConfig(focusRequester = remember { FocusRequester() }),
                    onValueChanged = { text ->
                        searchConfig?.onTextFieldValueChange?.invoke(
                            TextFieldValue(text)
                        )
                        searchConfig?.label
                    },
                )

                // Cancel appears only in full-expanded mode and asks the caller to collapse by
                // reporting false. It is themed with the current colors from ThemeManager.
                if (searchFullExpanded) {
                    JdsTheme(
                        ThemeManager.getInstance(
                            LocalContext.current
                        ).currentColors
                    ) {
                        JDSButton(
                            kind = ButtonType.TERTIARY,
                            size = ButtonSize.SMALL,
                            text = "Cancel",
                            onClick = {
                                isSearchFocused.value = false
                                onSearchFullExpanded(false)
                            }
                        )
                    }
                }

                if (isSearchFocused.value) {
                    isSearchFocused.value = false
                }
            }
        }
    }
}

/**
 * An empty suffix draws nothing; otherwise it shows a tertiary text button, indented from the
 * previous element by dimen m.
 */
@Composable
fun SuffixSlot(
    suffix: String = "",
    suffixOnClick: () -> Unit,
    headerAccessibility: HeaderAccessibility? = null
) {
    if (!suffix.isEmpty()) {
        JdsTheme(
            ThemeManager.getInstance(LocalContext.current).currentColors
        ) {
            JDSButton(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.m))
                    .semantics {
                        contentDescription = headerAccessibility?.suffix ?: ""
                    },
                kind = ButtonType.TERTIARY,
                text = suffix,
                onClick = suffixOnClick,
            )
        }
    }
}

/**
 * Draws an optional prefix (image, avatar or icon) followed by the page title in one row.
 */
@Composable
fun TitleSlot(
    pageTitlePrefix: PageTitlePrefix,
    pageTitlePrefixValue: Any?,
    pageTitle: String,
    headerAccessibility: HeaderAccessibility? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // page title prefix
        if (pageTitlePrefixValue != null && pageTitlePrefixValue != 0) {
            // The prefix and its spacer appear only when the value is neither null nor 0. Any
            // prefix kind other than IMAGE, AVATAR or ICON draws nothing but still leaves the
            // spacer.
            when (pageTitlePrefix) {
                PageTitlePrefix.IMAGE -> {
                    // The image is forced to a square of dimen j, while the avatar and icon use
                    // their own Small and L sizes.
                    JDSImage(
                        modifier = Modifier.size(dimensionResource(R.dimen.j)).semantics {
                            contentDescription = headerAccessibility?.logoIcon ?: ""
                        },
                        src = pageTitlePrefixValue
                    )
                }
                PageTitlePrefix.AVATAR -> {
                    JDSAvatar(
                        modifier = Modifier.semantics {
                            contentDescription = headerAccessibility?.titleIcon ?: ""
                        },
                        kind = AvatarKind.Default,
                        size = AvatarSize.Small,
                        image = pageTitlePrefixValue
                    )
                }
                PageTitlePrefix.ICON -> {
                    PrJDSIcon(
                        size = IconSize.L,
                        iconData = pageTitlePrefixValue,
                        modifier = Modifier.semantics {
                            contentDescription = headerAccessibility?.logoIcon ?: ""
                        },
                    )
                }
                else -> { }
            }

            // spacing between prefix and title
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.m)))
        }

        // An empty title is skipped, so the row can hold only the prefix and its spacer.
        if (!pageTitle.isEmpty()) {
            JDSText(
                modifier = Modifier
                    .wrapContentSize().semantics {
                        contentDescription = headerAccessibility?.titleText ?: ""
                    },
                text = pageTitle,
                style = TypographyManager.getTypography().style18Line24,
                color = JdsTheme.colors.getPrimaryGray100()
            )
        }
    }
}

/**
 * Draws one icon button per link, using at most the first three; for example, five links give
 * three buttons. Each button sits in a fixed box of dimen p and shows a badge when the link has a
 * non-empty badge value.
 */
@Composable
fun UtilityIconSlot(
    iconLinks: List<IconLink>
) {
    // Limit icon array length to 3
    val safeIconLinks = iconLinks.take(3)

    for (iconLink in safeIconLinks) {
        // The box is the same size as the badge container, so the badge layers lie exactly over
        // the button. Its child semantics are merged into one node.
        Box(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.m))
                .semantics(mergeDescendants = true) { }
                .size(dimensionResource(R.dimen.p))
        ) {
            // Icon inside
            JDSButton(
                modifier = Modifier
                    .semantics {
                        contentDescription = iconLink.accessibility
                    }
                    .background(JdsTheme.colors.getPrimary50().value),
                kind = ButtonType.PRIMARY,
                icon = iconLink.icon,
                size = ButtonSize.MEDIUM,
                onClick = {
                    iconLink.onClick.invoke()
                },
            )

            // Badge on top-right

            if (iconLink.badgeValue?.value?.isNotEmpty() == true) {
                // The badge is drawn only for a non-empty value. The outer box pins a box of dimen
                // k to the top-right corner, and the inner box places the pill at that box's
                // bottom-left, so the pill sits over the button's top-right area.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.p)),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Box(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.k)),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // The minimum width equals the height, so a one-character badge is a
                        // circle and longer text stretches it into a pill.
                        Box(
                            modifier = Modifier
                                .widthIn(min = dimensionResource(R.dimen.h))
                                .height(dimensionResource(R.dimen.h))
                                .background(Color.Red, CircleShape)
                                .padding(horizontal = dimensionResource(R.dimen.a)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The text is 8sp in the theme's inverse color, centred inside the red
                            // pill.
                            Text(
                                text = iconLink.badgeValue?.value ?: "",
                                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                                color = JdsTheme.colors.getPrimaryInverse().value,
                                fontSize = 8.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds one PLUS-style accordion panel per MenuItem, copying the fields of its titleElement into
 * the panel header. Each titleElement must be non-null, or the !! calls throw a
 * NullPointerException. An empty links list gives an empty result.
 */
fun getSidePanelList(links: ArrayList<MenuItem>): ArrayList<JDSAccordionPanel> {
    val tmpSideDrawerList: ArrayList<JDSAccordionPanel> = arrayListOf()

    for (i in links.indices) {

        tmpSideDrawerList.add(
            JDSAccordionPanel(
                iconType = AccordionIconType.PLUS,
                listBlockAttr = ListBlockAttr(
                    spacing = links[i].titleElement!!.spacing,
                    title = links[i].titleElement!!.title,
                    prefix = links[i].titleElement!!.prefix,
                    suffix = links[i].titleElement!!.suffix,
                    captionBlock = links[i].titleElement!!.captionBlock,
                    titleBlock = links[i].titleElement!!.titleBlock,
                    helperBlock = links[i].titleElement!!.helperBlock,
                    children = links[i].titleElement!!.children,
                    top = links[i].titleElement!!.top,
                    verticalAlignment = links[i].titleElement!!.verticalAlignment,
                ),
                { it(Modifier) },
                children = {
                    // content for Accordion
                    Column(
                        modifier = Modifier
                    ) {
                        // Sub-link titles are read from links[i] when the panel content is
                        // composed, not when this list is built. Each title appears as one text
                        // line, spaced from the one above by dimen h.
                        links[i].subLinks.forEach {
                            JDSText(
                                modifier = Modifier
                                    .padding(top = dimensionResource(R.dimen.h)),
                                text = it.title,
                                style = TypographyManager.getTypography().style14Line16Alt,
                                color = JdsTheme.colors.getPrimary60()
                            )
                        }
                    }
                },
                false
            )
        )
    }
    // A new list is returned on every call, with panels in the same order as links.
    return tmpSideDrawerList
}
