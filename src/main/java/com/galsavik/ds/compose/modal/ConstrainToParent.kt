/*
 * Stateless singleton that spans the parent horizontally and anchors the element's bottom to the
 * parent's bottom, leaving its top unconstrained.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParent : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
      constrainScope.start.linkTo(constrainScope.parent.start)
      constrainScope.end.linkTo(constrainScope.parent.end)
      constrainScope.bottom.linkTo(constrainScope.parent.bottom)
  }
}
