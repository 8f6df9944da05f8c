package com.galsavik.ds.compose.themes

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import com.galsavik.ds.compose.colors.AppThemeColors

/**
 * Reading this outside JdsTheme or ProvideJdsThemeColors throws.
 */
val LocalJdsThemeColors = staticCompositionLocalOf<AppThemeColors> {
    throw IllegalStateException("No color provided")
}

@Composable
fun JdsTheme( theme : AppThemeColors, content : @Composable () -> Unit ) {

    // Converted once; a different theme passed later still updates the local but not these
    // Material colors.
    val colors = remember { theme.toMaterialColors() }

    ProvideJdsThemeColors(theme){
        MaterialTheme( colors = colors , content = content )
    }
}

@Composable
fun ProvideJdsThemeColors( colors : AppThemeColors , content: @Composable () -> Unit ) {
    CompositionLocalProvider( LocalJdsThemeColors provides colors  , content = content)
}
