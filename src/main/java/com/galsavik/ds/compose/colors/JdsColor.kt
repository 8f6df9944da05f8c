package com.galsavik.ds.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * Wraps a Compose colour in a JDSColor.
 */
fun toJdsColor(color: Color): JDSColor = JDSColor(color)
