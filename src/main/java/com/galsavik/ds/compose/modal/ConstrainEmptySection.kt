/*
 * Pins an element to the parent's end and places it vertically between emptyRef's bottom and
 * headerSectionRef's top.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEmptySection(
    private val emptyRef: ConstrainedLayoutReference,
    private val headerSectionRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
      // No start link is set, so the element is aligned to the parent's end edge.
      constrainScope.end.linkTo(constrainScope.parent.end)
      constrainScope.top.linkTo(emptyRef.bottom)
      constrainScope.bottom.linkTo(headerSectionRef.top)
  }
}
