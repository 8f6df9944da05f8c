package com.galsavik.gamificationenginespin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerHelper {
    /**
     * A vertical gap; height is in dp.
     */
    @Composable
    fun spacer(height: Float, modifier: Modifier = Modifier) {
        Spacer(modifier.height(height.dp))
    }
}
