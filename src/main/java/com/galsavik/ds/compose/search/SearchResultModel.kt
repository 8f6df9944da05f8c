/*
 * Describes one search result entry: a drawable icon, its icon kind and a label.
 */
package com.galsavik.ds.compose.search

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconKind

/**
 * Being a data class, it compares by icon, iconKind and label.
 */
@Keep
data class SearchResultModel(
  @DrawableRes val icon: Int = R.drawable.ic_search_result,
  val iconKind: IconKind = IconKind.DEFAULT,
  val label: String = "Quick Link1"
)
