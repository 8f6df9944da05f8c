/*
 * Holds three composable slots that each take a Modifier; an unset slot keeps its empty lambda and
 * emits nothing.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class MainSectionAttr(
    val text: @Composable (modifier: Modifier) -> Unit = {},
    val helper: @Composable (modifier: Modifier) -> Unit = {},
    val value: @Composable (modifier: Modifier) -> Unit = {}
)
