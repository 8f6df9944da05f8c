/*
 * Wraps a Compose vertical alignment, either centered or top, in a named option.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.ui.Alignment

enum class VerticalAlignment(val alignment: Alignment.Vertical) {
    MIDDLE(Alignment.CenterVertically),
    TOP(Alignment.Top);

    companion object {}
}
