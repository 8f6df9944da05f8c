/*
 * Chains two callbacks: onDismissRequest runs first, then onClickSecondary; if the first throws,
 * the second never runs.
 */
package com.galsavik.ds.compose.modal

internal class JDSModalDismissAction(
    private val onDismissRequest: () -> Unit,
    private val onClickSecondary: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onDismissRequest()
      onClickSecondary()
  }
}
