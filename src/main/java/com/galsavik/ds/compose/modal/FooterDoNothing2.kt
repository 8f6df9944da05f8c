/*
 * Stateless singleton no-op; calling it has no effect or state.
 */
package com.galsavik.ds.compose.modal

internal object FooterDoNothing2 : () -> Unit {
  override fun invoke() {
  }
}
