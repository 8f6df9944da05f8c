/*
 * Thin wrapper that calls the held primary-click callback on each invocation.
 */
package com.galsavik.ds.compose.modal

internal class FooterPrimaryAction3(
    private val onPrimarybuttonClick: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onPrimarybuttonClick()
  }
}
