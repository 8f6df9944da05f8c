package com.galsavik.ds.compose.scrollbar.utilities

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Scroll position of a JDS scrollable column, kept across recompositions.
 */
@Composable
fun rememberJdsScrollState(initial: Int = 0): ScrollState = rememberScrollState(initial)

/**
 * Makes the content scroll vertically with the given state.
 */
fun jdsScrollModifier(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
