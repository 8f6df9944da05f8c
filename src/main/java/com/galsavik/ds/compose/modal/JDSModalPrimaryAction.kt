/*
 * Wraps onClickPrimary and forwards each invocation to it unchanged.
 */
package com.galsavik.ds.compose.modal

internal class JDSModalPrimaryAction(
    private val onClickPrimary: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onClickPrimary()
  }
}
