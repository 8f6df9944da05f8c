package com.galsavik.ds.compose.themes

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import com.galsavik.ds.compose.colors.AppThemeColors

/**
 * Reading this outside JdsTheme or ProvideJdsThemeColors throws.
 */
/**
 * The JdsTheme provides access to DS locals
 */
object JdsTheme {
    /**
     * Returns color scheme for the current target theme.
     * @return AppThemeColors object containing all tokens for colors
     */
    val colors: AppThemeColors
        @Composable
        @ReadOnlyComposable
        get() = LocalJdsThemeColors.current
}

val LocalJdsThemeColors = staticCompositionLocalOf<AppThemeColors> {
    throw IllegalStateException("No color provided")
}

@Composable
fun JdsTheme( theme : AppThemeColors, content : @Composable () -> Unit ) {

    // Converted again only when a different theme is passed.
    val colors = remember(theme) { theme.materialColors() }

    ProvideJdsThemeColors(theme){
        MaterialTheme( colors = colors , content = content )
    }
}

@Composable
fun ProvideJdsThemeColors( colors : AppThemeColors , content: @Composable () -> Unit ) {
    CompositionLocalProvider( LocalJdsThemeColors provides colors  , content = content)
}
