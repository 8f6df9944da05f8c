/*
 * Lists the two display states of a search bar, FULL and ICON.
 */
package com.galsavik.ds.compose.search

import androidx.annotation.Keep

@Keep
enum class State(private val key: Int, private val value: String) {
  FULL(1, "full"),
  ICON(1, "icon");
  companion object {

  }
}
