/*
 * Positions an element using ConstraintLayout: its start and top are pinned to the parent, and its
 * bottom is pinned to the top of the given reference.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCloseButton(
    private val closeButtonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
      constrainScope.start.linkTo(constrainScope.parent.start)
      constrainScope.end.linkTo(constrainScope.parent.start)
      constrainScope.top.linkTo(constrainScope.parent.top)
      // Linking the bottom to closeButtonRef.top keeps this element above the referenced one.
      constrainScope.bottom.linkTo(closeButtonRef.top)
  }
}
