/*
 * Makes an element span the parent from start to end and places its top directly below the given
 * reference.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCloseButtonRow(
    private val closeButtonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
      constrainScope.start.linkTo(constrainScope.parent.start)
      constrainScope.end.linkTo(constrainScope.parent.end)
      // Only the top is linked vertically, so the element's height comes from its own content.
      constrainScope.top.linkTo(closeButtonRef.bottom)
  }
}
