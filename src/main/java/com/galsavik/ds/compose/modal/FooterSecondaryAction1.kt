/*
 * Wraps the secondary-click callback and forwards each call to it unchanged.
 */
package com.galsavik.ds.compose.modal

internal class FooterSecondaryAction1(
    private val onSecondarybuttonClick: () -> Unit
) : () -> Unit {
  override fun invoke() {
      onSecondarybuttonClick()
  }
}
