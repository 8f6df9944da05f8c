/*
 * Wraps the primary-click callback and forwards each call to it unchanged.
 */
package com.galsavik.ds.compose.modal

internal class FooterPrimaryAction1(
    private val onPrimarybuttonClick: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onPrimarybuttonClick()
  }
}
