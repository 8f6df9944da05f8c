/*
 * Layout callback that writes the width, in pixels, into a shared MutableState, so composables
 * reading that state recompose when the width changes.
 */
package com.galsavik.ds.compose.modal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class FooterLengthListener(
    private val footerLength: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
  override fun invoke(coordinates: LayoutCoordinates) {
      // Stores the measured footer width
      footerLength.value = coordinates.size.width
  }
}
