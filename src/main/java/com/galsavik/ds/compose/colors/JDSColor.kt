/*
 * Wraps one Compose Color; most AppThemeColors getters return this wrapper type.
 */
package com.galsavik.ds.compose.colors

import androidx.compose.ui.graphics.Color

class JDSColor(val value: Color)
