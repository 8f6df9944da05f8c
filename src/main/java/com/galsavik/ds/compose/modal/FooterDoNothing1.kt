/*
 * Stateless singleton function object whose invocation does nothing at all.
 */
package com.galsavik.ds.compose.modal

internal object FooterDoNothing1 : () -> Unit {
  override fun invoke() {
  }
}
