/*
 * Empty singleton action; invoking it returns immediately without side effects.
 */
package com.galsavik.ds.compose.modal

internal object JDSModalDoNothing3 : () -> Unit {
  override fun invoke() {
  }
}
