/*
 * Draws a pill-shaped search bar with optional leading and trailing icons, and a results panel
 * that lists suggestions or recent searches filtered by the typed text. JDSSearch owns the per-bar
 * states (field state, the text kept in hint, icon slot flags, expanded flag) and hands them to
 * SearchTextField. Each edit in SearchTextField goes through the handler from valueChangeFunction.
 * That handler updates those states at once and, after a debounce in a background coroutine,
 * notifies listeners and refilters recent searches. ResultsList is composed apart from the bar and
 * reads file-level states that every bar in the process writes, so the panel follows whichever bar
 * changed them last. Leading and trailing icon taps go through handleClearClick and
 * handleSuffixClick, which clear the text by emptying hint; SearchTextField's effect then rewrites
 * the field.
 */
package com.galsavik.ds.compose.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.compose.typography.TypographyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Composes one search bar. With State.ICON it shows only a search icon until tapped, then slides
 * the text field in; with any other state the field is always shown. Setting reset to true clears
 * the text and returns the bar to INACTIVE through SearchTextField. When searchConfig.focused is
 * true, the bar is drawn at 30% opacity and its bar tap, icon clicks and text input are all turned
 * off.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JDSSearch(
    modifier: Modifier = Modifier,
    searchConfig: SearchConfig = SearchConfig(),
    onValueChanged: ((String) -> Unit)? = null,
    reset: Boolean = false
) {

    // Per-bar state that drives the border, label, cursor and icon choices; starts INACTIVE and is
    // moved by taps, focus changes, typing and the clear handlers.
    val fieldState = remember {
        mutableStateOf(SearchStates.INACTIVE)
    }

    // Repoints the file-level clickedResultItem at this bar's remembered state on every
    // composition, so with several bars it refers to whichever was composed last.
    clickedResultItem =
        remember { mutableStateOf("") }

    // The text, icon slots and value handler are each bar's own, handed down to its field and
    // helpers, so two bars on one screen do not act on each other's text.
    val hint =
        remember { mutableStateOf(searchConfig.value) }

    // Keyed on the configured value: when the caller passes a new value it replaces whatever text
    // is in the bar, and SearchTextField then copies it into the field with the cursor at the end.
    LaunchedEffect(searchConfig.value) {
        hint.value = searchConfig.value
    }

    // Copies the text held in clickedResultItem into this bar's text whenever that text changes.
    LaunchedEffect(clickedResultItem.value) {
        hint.value = clickedResultItem.value
    }

    // The icon slots only need to be non-null to be drawn; the icon actually shown is read from
    // searchConfig, and the handlers store 0 as a non-null marker or null to hide the slot.
    val prefixState =
        remember { mutableStateOf<Any?>(searchConfig.leadingIcon) }
    val suffixState =
        remember { mutableStateOf<Any?>(searchConfig.trailingIcon) }

    // A null callback becomes a no-op so the handlers can call it without checks.
    val onValueChange: (String) -> Unit = onValueChanged ?: {}

    // A new lambda is built on each composition, but its pending debounce job lives in remembered
    // state, so a new keystroke still cancels the job launched by the previous one.
    val valueChangeHandler = valueChangeFunction(
        searchConfig.leadingIcon, searchConfig.trailingIcon,
        fieldState, onValueChange, searchConfig.regex, searchConfig.debounceMillis,
        searchConfig.onValueChange, searchConfig, hint, prefixState, suffixState
    )

    // Refreshed from the config on every composition; a null list becomes empty.
    searchResultList = searchConfig.recentSearches ?: ArrayList()

    // Whether the field is expanded in ICON mode; flipped by the search icon, the leading icon and
    // reset.
    val visibilityState = remember {
        mutableStateOf(false)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs when the expanded flag changes and asks for focus only on expansion in ICON mode;
    // without a focusRequester in the config, nothing is focused here.
    LaunchedEffect(visibilityState.value) {
        if (visibilityState.value && searchConfig.state == State.ICON) {
            searchConfig.focusRequester?.requestFocus()
        }
    }

    // The 0.3 alpha marks a bar whose input is turned off by searchConfig.focused.
    var boxModifier = modifier
        .testTag("JDSSearch")
        .background(Color.Transparent)
        .alpha(if (searchConfig.focused) 0.3f else 1.0f)
    // A tap anywhere on the bar sets both this bar's state and the shared searchState to TYPING;
    // the shared one is what lets ResultsList take the full height.
    if (!searchConfig.focused) {
        boxModifier = boxModifier.clickable {
            fieldState.value = SearchStates.TYPING
            searchState.value = SearchStates.TYPING
        }
    }
    Box(modifier = boxModifier) {
        if (searchConfig.state == State.ICON) {
            // The collapsed icon is shown exactly while visibilityState is false, fading in slowly
            // and out quickly.
            AnimatedVisibility(
                visible = !visibilityState.value,
                enter = fadeIn(tween(JDSAnimationDuration.SLOW.value)),
                exit = fadeOut(tween(JDSAnimationDuration.RAPID.value))
            ) {
                Box(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.search_bar_height)),
                    contentAlignment = Alignment.Center
                )
                {
                    val iconSize = IconSize.M
                    val tintColor = if (searchConfig.kind == JioSearchBarType.HEADER) {
                        JdsTheme.colors.getPrimaryGray100()
                    } else {
                        JdsTheme.colors.getPrimaryGray100()
                    }
                    // With input turned off the icon gets no click handler, so the bar cannot be
                    // expanded.
                    val iconModifier = if (searchConfig.focused) {
                        Modifier
                    } else {
                        Modifier
                            .clickable {
                                // The keyboard is shown in the same tap and focus is requested once
                                // the field is composed, so the user can type as soon as it appears.
                                visibilityState.value = !visibilityState.value
                                keyboardController?.show()
                            }
                    }
                    PrJDSIcon(
                        modifier = iconModifier,
                        size = iconSize,
                        color = tintColor,
                        contentDescription = "left placeholder icon",
                        iconData = R.drawable.ic_search
                    )
                }
            }
        }
        Box {
            if (searchConfig.state == State.ICON) {
                // The offset lambda returns the full width, so the field enters from one full
                // width to the right and leaves the same way.
                AnimatedVisibility(
                    visible = visibilityState.value,
                    enter = slideInHorizontally(
                        tween(
                            JDSAnimationDuration.SLOW.value,
                            easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value
                        )
                    ) { fullWidth -> fullWidth },
                    exit = slideOutHorizontally(
                        tween(
                            JDSAnimationDuration.SLOW.value,
                            easing = JDSAnimation.JOYFUL_EXIT_EASE.value
                        )
                    ) { fullWidth -> fullWidth }
                ) {
                    SearchTextField(
                        fieldState,
                        searchConfig,
                        onValueChange,
                        visibilityState, reset, hint, prefixState, suffixState, valueChangeHandler
                    )
                }
            } else {
                // Outside ICON mode the field is composed directly with no animation;
                // visibilityState is still passed, but the reset and prefix handlers only flip it
                // in ICON mode.
                SearchTextField(
                    fieldState,
                    searchConfig,
                    onValueChange,
                    visibilityState, reset, hint, prefixState, suffixState, valueChangeHandler
                )
            }
        }
    }
}

/**
 * Colours the trailing icon. For NORMAL bars only the presence of text matters: non-empty text
 * gives gray 60 and empty text gives secondary 50, in TYPING and in every other state alike.
 * HEADER bars always use gray 100.
 */
@Composable
fun getIconColorRight(kind: JioSearchBarType, state: SearchStates, hint: MutableState<String>): JDSColor {
    return when (kind) {
        JioSearchBarType.NORMAL -> {

            if (state == SearchStates.TYPING) {
                if (hint.value.isNotEmpty()) {
                    JdsTheme.colors.getPrimaryGray60()

                } else {
                    JdsTheme.colors.getSecondary50()

                }
            } else if (hint.value.isNotEmpty()) {
                JdsTheme.colors.getPrimaryGray60()

            } else {
                JdsTheme.colors.getSecondary50()

            }

        }

        JioSearchBarType.HEADER -> {
            JdsTheme.colors.getPrimaryGray100()

        }
    }
}

/**
 * Colours the placeholder label by bar kind and state. NORMAL bars use gray 60 when disabled, gray
 * 100 when inactive, secondary 50 on FOCUS and primary 60 for ACTIVE, PRESSED and TYPING. HEADER
 * bars use gray 100 for DISABLED and INACTIVE and primary 60 for the rest.
 */
@Composable
fun getLabelTextColor(kind: JioSearchBarType, state: SearchStates): JDSColor {
    return when (kind) {
        JioSearchBarType.NORMAL -> {
            when (state) {
                SearchStates.DISABLED -> JdsTheme.colors.getPrimaryGray60()
                SearchStates.INACTIVE -> JdsTheme.colors.getPrimaryGray100()
                SearchStates.FOCUS -> JdsTheme.colors.getSecondary50()
                SearchStates.ACTIVE -> JdsTheme.colors.getPrimary60()
                SearchStates.PRESSED -> JdsTheme.colors.getPrimary60()
                SearchStates.TYPING -> JdsTheme.colors.getPrimary60()
            }
        }

        JioSearchBarType.HEADER -> {
            when (state) {
                SearchStates.DISABLED -> JdsTheme.colors.getPrimaryGray100()
                SearchStates.INACTIVE -> JdsTheme.colors.getPrimaryGray100()
                SearchStates.FOCUS -> JdsTheme.colors.getPrimary60()
                SearchStates.ACTIVE -> JdsTheme.colors.getPrimary60()
                SearchStates.PRESSED -> JdsTheme.colors.getPrimary60()
                SearchStates.TYPING -> JdsTheme.colors.getPrimary60()
            }
        }
    }
}

/**
 * File-level and shared by every bar: the filtered recent searches, written by filterSearchResults
 * and read by ResultsList.
 */
private var searchResultsState = mutableStateOf<ArrayList<SearchResultModel>>(ArrayList())
/**
 * File-level and shared by every bar: the last state any bar set through a tap, focus change,
 * reset or prefix tap; ResultsList sizes the panel from it.
 */
private var searchState = mutableStateOf(SearchStates.INACTIVE)
/**
 * Assigned by JDSSearch during composition; reading it before any bar has composed throws
 * UninitializedPropertyAccessException.
 */
private lateinit var clickedResultItem: MutableState<String>
private lateinit var searchResultList: ArrayList<SearchResultModel>

/**
 * Entry point for placing the results panel, which is composed apart from the bar; it forwards to
 * ResultsList.
 */
@Composable
fun GetResultComposable(searchConfig: SearchConfig, onClearAllClick: () -> Unit) {
    ResultsList(searchConfig = searchConfig, onClearAllClick)
}

/**
 * Draws the results card. Rows come from searchConfig.suggestions. Only when there are no
 * suggestions does it show a Recent Searches header with a Clear all action, followed by one row
 * per entry of resultList. For example, no suggestions and three entries in resultList give a
 * header row and three label rows.
 */
@Composable
fun ResultList(
    resultList: List<SearchResultModel>,
    searchConfig: SearchConfig,
    onClearAllClick: () -> Unit
) {
    val typography = TypographyManager.getTypography()
    val filteredSearchResultList = searchConfig.suggestions ?: ArrayList()
    // BOX appearance gets a raised card with rounded corners; any other appearance gets a flat
    // card with square corners.
    val elevation = if (searchConfig.appearance == Appearance.BOX) {
        dimensionResource(R.dimen.search_spacing_small)
    } else {
        0.dp
    }
    val cornerRadius = if (searchConfig.appearance == Appearance.BOX) {
        dimensionResource(R.dimen.search_result_corner_radius)
    } else {
        0.dp
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.search_spacing_small),
                bottom = dimensionResource(R.dimen.search_spacing_small)
            )
            .background(JdsTheme.colors.getPrimaryBackground().value),
        shape = RoundedCornerShape(cornerRadius),
        elevation = elevation
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Each suggestion is a fixed-height row showing only its label; the rows have no click
            // handler here.
            items(filteredSearchResultList) { searchResultModel ->
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.search_result_item_height))
                ) {
                    JDSText(
                        modifier = Modifier.align(Alignment.CenterStart)
                            .padding(start = dimensionResource(R.dimen.search_result_item_padding)),
                        text = searchResultModel.label,
                        color = JdsTheme.colors.getPrimaryGray100(),
                        style = typography.style16Line24Alt,
                    )
                }
            }

            // When suggestions are present this block is skipped, so resultList has no effect on
            // what is drawn.
            if (filteredSearchResultList.isEmpty()) {
                item {
                    Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.search_result_item_padding),
                                    top = dimensionResource(R.dimen.search_result_header_padding)
                                )
                        ) {
                            JDSText(
                                text = "Recent Searches",
                                color = JdsTheme.colors.getPrimaryGray60(),
                                style = typography.style14Line16
                            )
                        }
                        Box(
                            modifier = Modifier
                                .padding(
                                    end = dimensionResource(R.dimen.search_result_item_padding),
                                    top = dimensionResource(R.dimen.search_result_header_padding)
                                )
                        ) {
                            JDSText(
                                modifier = Modifier.clickable {
                                    // The panel only reports the tap; emptying the recent searches
                                    // is up to the callback.
                                    onClearAllClick()
                                },
                                text = "Clear all",
                                color = JdsTheme.colors.getSecondary50(),
                                style = typography.style14Line16
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // resultList is either the filtered list or the full recent list, as chosen by
                // ResultsList.
                resultList.forEach { searchResultModel ->
                    item {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.search_result_item_height))
                        ) {
                            JDSText(
                                modifier = Modifier.align(Alignment.CenterStart)
                                    .padding(start = dimensionResource(R.dimen.search_result_item_padding)),
                                text = searchResultModel.label,
                                color = JdsTheme.colors.getPrimaryGray100(),
                                style = typography.style16Line24Alt
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Picks which recent list ResultList receives and sizes the panel from the shared searchState:
 * full height while it is TYPING, zero height otherwise, so the panel stays composed but takes no
 * space.
 */
@Composable
fun ResultsList(searchConfig: SearchConfig, onClearAllClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(if (searchState.value == SearchStates.TYPING) 1.0f else 0.0f),
        horizontalArrangement = Arrangement.Start
    ) {
        // Nothing is drawn when both recent searches and suggestions are null or empty.
        if (!searchConfig.recentSearches.isNullOrEmpty() || !searchConfig.suggestions.isNullOrEmpty()) {
            // After the first debounced edit sets filteredResultsVisibleState, the list from
            // filterSearchResults is used unless resultHiddenState is set; before that, the full
            // recent list is shown.
            if (filteredResultsVisibleState.value && !resultHiddenState.value) {
                ResultList(resultList = searchResultsState.value, searchConfig, onClearAllClick = onClearAllClick)
            } else {
                ResultList(
                    resultList = (searchConfig.recentSearches ?: ArrayList<SearchResultModel>()) as ArrayList<SearchResultModel>,
                    searchConfig,
                    onClearAllClick = onClearAllClick
                )
            }
        }
    }


}

/**
 * Draws the bar's row: leading icon slot, text field with placeholder label, trailing icon slot.
 * It keeps its own TextFieldValue for cursor and selection, and treats hint as the source of the
 * text, copying it in whenever it changes.
 */
@Composable
private fun SearchTextField(
    fieldState: MutableState<SearchStates>,
    searchConfig: SearchConfig,
    onValueChange: (String) -> Unit,
    visibilityState: MutableState<Boolean>,
    reset: Boolean = false,
    hint: MutableState<String>,
    prefixState: MutableState<Any?>,
    suffixState: MutableState<Any?>,
    valueChangeHandler: ((String) -> Unit)?,
    ) {
    val iconSize = dimensionResource(R.dimen.search_icon_size)

    // Starts with the cursor after the last character of the current text.
    var text by remember {
        mutableStateOf(
            value = TextFieldValue(
                hint.value,
                TextRange(hint.value.length)
            )
        )
    }

    // Only overwrites when the text really differs. Normal typing has already set hint to the same
    // text, so the user's cursor position is kept; an outside change such as a clear moves the
    // cursor to the end.
    LaunchedEffect(hint.value) {
        if (text.text != hint.value) text =
            TextFieldValue(hint.value, TextRange(hint.value.length))
    }

    // Runs once each time reset turns true, repeating the same steps as a prefix-icon
    // tap.
    val resetFocusManager = LocalFocusManager.current
    if (reset) LaunchedEffect(Unit) {
        searchState.value = SearchStates.INACTIVE
        searchConfig.onPrefixClick.invoke()
        if (searchConfig.state == State.ICON) {
            visibilityState.value = !visibilityState.value
        }
        // Receives the state read when the effect starts, and the path taken depends on it:
        // INACTIVE with empty text clears nothing, because the prefix callback passed here is
        // empty.
        handleClearClick(
            searchConfig.leadingIcon, fieldState.value,
            onPrefixClick = {},
            onClear = searchConfig.onCancelClick ?: {},
            onValueChanged = onValueChange, focusManager = resetFocusManager,
            hint = hint, prefixState = prefixState
        ) { fieldState.value = it }
    }
    // The corner radius equals the bar height, which makes both ends fully round; the border is
    // visible only in FOCUS, per getBorderColor.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                getBorderColor(fieldState.value), RoundedCornerShape(dimensionResource(R.dimen.search_bar_height))
            )
            .background(
                if (searchConfig.kind == JioSearchBarType.HEADER) {
                    JdsTheme.colors.getSecondary50().value
                } else {
                    JdsTheme.colors.getPrimaryGray20().value
                },
                RoundedCornerShape(dimensionResource(R.dimen.search_bar_height))
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.search_spacing)))
        // The slot is hidden when prefixState is null, which valueChangeFunction and
        // handleClearClick set only when no leading icon is configured.
        if (prefixState.value != null) {
            // The leading icon must be a drawable id; getPrefixIconRes swaps it for the back arrow
            // once the bar is not INACTIVE or holds text.
            val id = (searchConfig.leadingIcon as Int?)?.let {
                getPrefixIconRes(
                    fieldState.value,
                    it,
                    hint
                )
            }
            // A null or 0 id draws nothing, so a missing leading icon leaves only the spacer.
            if (id != null && id != 0) {

                val iconModifier = Modifier
                    .size(iconSize)
                    .align(Alignment.CenterVertically)
                    .then(
                        if (!searchConfig.focused) {
                            Modifier
                                .clickable {
                                    // Same steps as the reset effect: mark the shared state
                                    // INACTIVE, tell the caller, flip the expanded flag in ICON
                                    // mode, then clear through handleClearClick using this bar's
                                    // current state.
                                    if (!searchConfig.focused) {
                                        searchState.value = SearchStates.INACTIVE
                                        searchConfig.onPrefixClick.invoke()
                                        if (searchConfig.state == State.ICON) {
                                            visibilityState.value = !visibilityState.value
                                        }
                                        handleClearClick(
                                            searchConfig.leadingIcon,
                                            fieldState.value,
                                            onPrefixClick = {},
                                            onClear = searchConfig.onCancelClick ?: {},
                                            onValueChanged = onValueChange,
                                            focusManager = focusManager,
                                            hint = hint, prefixState = prefixState
                                        ) { fieldState.value = it }
                                    }
                                }
                        } else {
                            Modifier
                        }
                    )

                val tintColor = if (searchConfig.kind == JioSearchBarType.HEADER) {
                    JdsTheme.colors.getPrimaryGray100()
                } else {
                    JdsTheme.colors.getPrimaryGray100()
                }
                PrJDSIcon(
                    modifier = iconModifier,
                    color = tintColor,
                    contentDescription = "left placeholder icon",
                    iconData = id
                )

            }
        }
        // Stores this composition's focus manager in the file-level property that the prefix click
        // handler reads. It is assigned during composition, so it is set before any tap can run
        // that handler.
        focusManager = LocalFocusManager.current
        // Each edit updates the local value first and then runs the handler, which writes hint and
        // schedules the debounced callbacks. The Done key forces focus off the field, then passes
        // the current text to onSubmit. The field is single-line and disabled while
        // searchConfig.focused is true.
        BasicTextField(
            value = text,
            onValueChange = {
                text = it
                valueChangeHandler?.invoke(it.text)
            },
            modifier = Modifier
                .weight(1f)
                .height(dimensionResource(R.dimen.search_bar_height))
                .background(Color.Transparent)
                .padding(
                    start = dimensionResource(R.dimen.search_spacing),
                    top = dimensionResource(R.dimen.search_spacing_small),
                    end = dimensionResource(R.dimen.search_spacing),
                    bottom = dimensionResource(R.dimen.search_spacing_small)
                )
                .focusRequester(
                    searchConfig.focusRequester ?: remember {
                        // Without a requester from the config, a remembered one is used that
                        // nothing outside this function can reach.
                        FocusRequester()
                    }).onFocusChanged {
                    // Branches are tried in order, so onSearchClick fires only when the field
                    // itself gains focus; losing focus sets both states to INACTIVE and calls
                    // onDismiss.
                    when {
                        it.isFocused -> {
                            fieldState.value = SearchStates.TYPING
                            searchState.value = SearchStates.TYPING
                            searchConfig.onSearchClick?.invoke()
                        }

                        it.hasFocus -> {
                            fieldState.value = SearchStates.TYPING
                            searchState.value = SearchStates.TYPING
                        }

                        it.isCaptured -> {
                            fieldState.value = SearchStates.TYPING
                            searchState.value = SearchStates.TYPING
                        }

                        !it.hasFocus -> {
                            fieldState.value = SearchStates.INACTIVE
                            searchState.value = SearchStates.INACTIVE
                            searchConfig.onDismiss?.invoke()
                        }
                    }
                },
            enabled = !searchConfig.focused,
            textStyle = TextStyle(
                color = if (searchConfig.kind == JioSearchBarType.HEADER) {
                    JdsTheme.colors.getPrimaryGray100().value
                } else {
                    JdsTheme.colors.getPrimaryGray100().value
                },
                fontSize = TypographyManager.getTypography().style16Line24Alt.textStyle.fontSize,
                fontFamily = TypographyManager.getTypography().style16Line24Alt.textStyle.fontFamily,
                baselineShift = BaselineShift(-0.15f),
                textDecoration = TypographyManager.getTypography().style16Line24Alt.textStyle.textDecoration,
                textAlign = TextAlign.Start
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(true)
                searchConfig.onSubmit?.invoke(text.text)
            }),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(getCursorColor(fieldState.value)),
            decorationBox = { innerTextField ->
                if (text.text.isEmpty()) {
                    // The label acts as a placeholder: it is drawn only while the text is empty,
                    // before the inner field.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        JDSText(
                            text = searchConfig.label,
                            style = TypographyManager.getTypography().style16Line24Alt,
                            color = getLabelTextColor(searchConfig.kind, fieldState.value),
                            maxLines = 1,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                innerTextField()
            }
        )
        // Same gating as the prefix slot, using suffixState and the trailing icon.
        if (suffixState.value != null) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.search_spacing)))
            // getSuffixIconRes shows the close icon while there is text, else the configured
            // trailing icon.
            val id = (searchConfig.trailingIcon as Int?)?.let {
                getSuffixIconRes(it, hint)
            }
            if (id != null && id != 0) {
                PrJDSIcon(
                    modifier = Modifier
                        .size(iconSize)
                        .align(Alignment.CenterVertically)
                        .onGloballyPositioned {
                            // Reports the icon's layout coordinates to the config each time it is
                            // positioned.
                            searchConfig.mSuffixLayoutCoordinatesState.invoke(it)
                        }
                        .then(
                            if (!searchConfig.focused) {
                                // A tap clears the text when there is any, else fires
                                // onVoiceClick; both callbacks fall back to no-ops when unset.
                                Modifier.clickable {
                                    handleSuffixClick(
                                        searchConfig.trailingIcon,
                                        fieldState.value,
                                        onSuffixClick = searchConfig.onVoiceClick ?: {},
                                        onClear = searchConfig.onCancelClick ?: {},
                                        onValueChanged = onValueChange,
                                        hint = hint, suffixState = suffixState
                                    )
                                }
                            } else {
                                Modifier
                            }
                        ),
                    contentDescription = "right placeholder icon",
                    iconData = id,
                    color = getIconColorRight(
                        searchConfig.kind,
                        fieldState.value,
                        hint
                    )
                )
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.search_spacing)))
    }

}

/**
 * Picks the leading icon: the configured one only while INACTIVE with empty text, the back arrow
 * otherwise. For example, INACTIVE with "" gives id, INACTIVE with "abc" gives ic_back, and TYPING
 * gives ic_back whatever the text.
 */
fun getPrefixIconRes(state: SearchStates, id: Int, hint: MutableState<String>): Int {
    val resource = if (state == SearchStates.INACTIVE) {

        if (hint.value.isNotEmpty()) {
            R.drawable.ic_back
        } else {
            id
        }
    } else {
        R.drawable.ic_back
    }
    return resource
}

/**
 * Close icon while hint holds text, the given id when it is empty.
 */
fun getSuffixIconRes(id: Int, hint: MutableState<String>): Int {
    val resource = if (hint.value.isNotEmpty()) {
        R.drawable.ic_close
    } else {
        id
    }
    return resource
}

/**
 * Returns the file-level state object itself, so every caller reads and writes the same icon
 * content.
 */
fun getIconContent(): MutableState<@Composable () -> Unit> {
    return iconContent
}

/**
 * The cursor is coloured only in ACTIVE and TYPING, the states that typing and focus gain set;
 * every other state hides it with a transparent brush.
 */
@Composable
fun getCursorColor(state: SearchStates): Color {

    return when (state) {
        SearchStates.DISABLED -> Color.Transparent
        SearchStates.INACTIVE -> Color.Transparent
        SearchStates.FOCUS -> Color.Transparent
        SearchStates.ACTIVE -> Color(0xFF9999FF)
        SearchStates.PRESSED -> Color.Transparent
        SearchStates.TYPING -> Color(0xFF9999FF)
    }
}

/**
 * Black border in FOCUS, transparent in every other state.
 */
@Composable
fun getBorderColor(state: SearchStates): Color {
    return when (state) {
        SearchStates.FOCUS -> Color.Black
        else -> Color.Transparent
    }
}

/**
 * Runs the leading-icon action. A clear hides or marks the prefix slot, empties hint (which resets
 * the field text) and forces focus off. It then calls onClear, reports an empty value and moves
 * the state to INACTIVE, in that order. The trailingIcon parameter decides the prefix marker; the
 * callers here pass the leading icon.
 */
fun handleClearClick(
    trailingIcon: Any?,
    state: SearchStates,
    onPrefixClick: () -> Unit,
    onClear: () -> Unit,
    onValueChanged: (String) -> Unit,
    focusManager: FocusManager,
    hint: MutableState<String>,
    prefixState: MutableState<Any?>,
    onStateChange: (state: SearchStates) -> Unit,
) {
    // DISABLED ignores the tap.
    when (state) {
        SearchStates.DISABLED -> {
        }

        SearchStates.INACTIVE -> {
            // In INACTIVE the icon acts as a clear only when there is text. With empty text, the
            // configured icon is showing and its prefix action runs instead, matching
            // getPrefixIconRes; the callers here pass an empty action.
            if (hint.value.isNotEmpty()) {
                // 0 keeps the slot non-null so the icon stays drawn; null hides it when no icon
                // was given.
                prefixState.value = if (trailingIcon == null) null else 0
                // handle the clear action for uncontrolled components
                hint.value = ""
                focusManager.clearFocus(true)
                onClear()
                onValueChanged("")
                onStateChange(SearchStates.INACTIVE)

            } else {
                onPrefixClick()

            }
        }

        else -> {
            // Every other state clears unconditionally, even with empty text, matching the back
            // arrow that getPrefixIconRes shows outside INACTIVE.
            prefixState.value = if (trailingIcon == null) null else 0
            hint.value = ""
            focusManager.clearFocus(true)
            onClear()
            onValueChanged("")
            onStateChange(SearchStates.INACTIVE)
        }
    }

}

/**
 * Runs the trailing-icon action: clear when there is text, the configured suffix action when the
 * text is empty, nothing when DISABLED.
 */
fun handleSuffixClick(
    trailingIcon: Any?,
    state: SearchStates,
    onSuffixClick: () -> Unit,
    onClear: () -> Unit,
    onValueChanged: (String) -> Unit,
    hint: MutableState<String>,
    suffixState: MutableState<Any?>
) {
    when (state) {
        SearchStates.DISABLED -> {
        }

        else -> {
            // Unlike handleClearClick, this leaves focus and the field state as they are.
            if (hint.value.isNotEmpty()) {
                suffixState.value = if (trailingIcon == null) null else 0
                // handle the clear action for uncontrolled components
                hint.value = ""
                // Only in TYPING are onClear and the empty value reported; in any other state the
                // text is emptied without callbacks. For example, INACTIVE with "abc" empties the
                // field and calls neither.
                if (state == SearchStates.TYPING) {
                    onClear()
                    onValueChanged("")
                }

            } else {
                onSuffixClick()

            }
        }
    }
}

private val resultHiddenState = mutableStateOf(false)
/**
 * Shared by all bars and set by the debounced handler after any bar's first edit; ResultsList then
 * switches to the filtered list, and this file never resets it.
 */
private val filteredResultsVisibleState = mutableStateOf(false)
private lateinit var focusManager: FocusManager
private var iconContent = mutableStateOf<@Composable () -> Unit>({})
private var padding = mutableStateOf(0.dp)

/**
 * Builds the per-bar handler for each text edit. Field state, hint, icon slots and the regex
 * cleaning are handled at once on the calling thread. Listener calls and filtering wait in a
 * coroutine for the debounce.
 */
@Composable
private fun valueChangeFunction(
    prefix: Any?,
    suffix: Any?,
    fieldState: MutableState<SearchStates>,
    onValueChanged: (String) -> Unit,
    regex: Regex?,
    delayTime: Long?,
    searchFunctions: ((String) -> Unit)? = null,
    searchConfig: SearchConfig,
    hint: MutableState<String>,
    prefixState: MutableState<Any?>,
    suffixState: MutableState<Any?>
): (String) -> Unit {
    // Remembered so the job survives recomposition and the next keystroke can cancel it.
    var searchJob by remember { mutableStateOf<Job?>(null) }

    // Empty text gives ACTIVE and any text gives TYPING, which the cursor and label colours rely
    // on.
    return { it: String ->
        fieldState.value = if (it.isEmpty()) SearchStates.ACTIVE else SearchStates.TYPING

        hint.value = it

        // A slot becomes null only when the text is empty and no icon is configured; otherwise 0
        // keeps it shown.
        prefixState.value = if (it.isEmpty() && prefix == null) null else 0
        suffixState.value = if (it.isEmpty() && suffix == null) null else 0

        var query = it
        // Matches are removed from what listeners receive but not from the field: with regex
        // [^0-9] and input "a1b2", the field keeps "a1b2" and listeners get "12".
        if (regex != null) {
            query = regex.replace(it, "")
        }

        // Cancelling the previous job is what makes this a debounce: with 300 ms and keystrokes
        // 100 ms apart, only the last text reaches the listeners, 300 ms after it was typed.
        searchJob?.cancel()
        // The job runs on Dispatchers.Default, so onValueChanged, searchFunctions and the state
        // writes inside it run off the main thread; a null delay still defers the work to the
        // coroutine.
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            // debounce before notifying listeners and filtering
            delay(delayTime ?: 0L)
            onValueChanged(query)
            searchFunctions?.invoke(query)
            filterSearchResults(query, searchConfig)
            filteredResultsVisibleState.value = true
        }

    }
}

/**
 * Returns the shared padding state object itself.
 */
fun getPadding(): MutableState<Dp> {
    return padding
}

/**
 * Filters recent searches by a case-insensitive substring match on the label and publishes the
 * result to the shared searchResultsState. For example, labels Pizza, pasta and Tea with "PA" keep
 * only pasta; an empty string keeps every entry.
 */
fun filterSearchResults(searchString: String, searchConfig: SearchConfig) {
    // Null or empty recent searches publish an empty list.
    if (!searchConfig.recentSearches.isNullOrEmpty()) {
        val listFiltered = searchConfig.recentSearches?.filter { item ->
            item.label.contains(searchString, ignoreCase = true)
        }
        searchResultsState.value = listFiltered as ArrayList<SearchResultModel>
    } else {
        searchResultsState.value = ArrayList()
    }
}
