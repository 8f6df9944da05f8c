/*
 * Fills the area between two references: it spans the parent horizontally and stretches vertically
 * from the header's bottom to the footer's top.
 */
package com.galsavik.ds.compose.modal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainHeaderToFooter(
    private val headerSectionRef: ConstrainedLayoutReference,
    private val footerSectionRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
      constrainScope.start.linkTo(constrainScope.parent.start)
      constrainScope.end.linkTo(constrainScope.parent.end)
      constrainScope.top.linkTo(headerSectionRef.bottom)
      constrainScope.bottom.linkTo(footerSectionRef.top)
      // fillToConstraints sets the height to the space between the two links. For example, a
      // header ending at 100 px and a footer starting at 500 px give 400 px.
      constrainScope.height = Dimension.fillToConstraints
  }
}
