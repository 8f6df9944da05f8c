/*
 * Function object that forwards every invocation straight to onSecondarybuttonClick.
 */
package com.galsavik.ds.compose.modal

internal class FooterSecondaryAction2(
    private val onSecondarybuttonClick: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onSecondarybuttonClick()
  }
}
