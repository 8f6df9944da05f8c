/*
 * Function object that forwards every invocation straight to onPrimarybuttonClick.
 */
package com.galsavik.ds.compose.modal

internal class FooterPrimaryAction2(
    private val onPrimarybuttonClick: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onPrimarybuttonClick()
  }
}
