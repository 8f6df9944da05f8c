/*
 * Holds a search bar's settings, text and event callbacks in one object with no logic of its own.
 * Fields declared var can be reassigned after construction, while the val ones stay fixed once
 * built. Every parameter has a default, so callers pass only what they need.
 */
package com.galsavik.ds.compose.search

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue

/**
 * This is not a data class, so two configs are equal only when they are the same instance. Five
 * callbacks, among them onPrefixClick and onClearAllClick, default to empty lambdas that can be
 * invoked without a null check. Every other callback defaults to null.
 */
class SearchConfig(
  var kind: JioSearchBarType = JioSearchBarType.NORMAL,
  val appearance: Appearance = Appearance.NORMAL,
  var state: State = State.FULL,
  var label: String = "Search",
  var value: String = "",
  var focused: Boolean = false,
  var leadingIcon: Any? = null,
  var onLeadingIconClick: (() -> Unit)? = null,
  var trailingIcon: Any? = null,
  var onPrefixClick: () -> Unit = {},
  val onCancelClick: (() -> Unit)? = null,
  val onVoiceClick: (() -> Unit)? = null,
  var onDismiss: (() -> Unit)? = null,
  val onSearchClick: (() -> Unit)? = null,
  val onValueChange: ((String) -> Unit)? = null,
  val onTextFieldValueChange: ((TextFieldValue) -> Unit)? = null,
  val recentSearches: ArrayList<SearchResultModel>? = null,
  val suggestions: ArrayList<SearchResultModel>? = null,
  val header: String = "",
  val headerAction: String = "",
  val onHeaderActionClick: (() -> Unit)? = null,
  val onResultClick: ((SearchResultModel) -> Unit)? = null,
  val onClearAllClick: () -> Unit = {},
  val onSubmit: ((String) -> Unit)? = null,
  val regex: Regex? = null,
  val debounceMillis: Long = 100,
  val mLayoutCoordinatesState: ((LayoutCoordinates) -> Unit) = {},
  val mSuffixLayoutCoordinatesState: ((LayoutCoordinates) -> Unit) = {},
  var focusRequester: FocusRequester? = null,
  var onSearchIconClick: () -> Unit = {}
)
