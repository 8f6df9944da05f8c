/*
 * Renders the THFragment header as a row holding one subtitle string, and as a side effect tints
 * the status bar of the fragment's dialog window with the theme's primary background colour.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R

internal class THFragmentHeaderContent(
    private val fragment: THFragment
) {

    @Composable
    fun Content() {
        // Window.statusBarColor exists only from API 21, so older devices keep the default bar
        // colour; the tint is applied again on every composition of Content, and the safe calls
        // make it a no-op when there is no dialog or window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Tint the dialog's status bar with the theme colour
            fragment.dialog?.window?.apply {
                // Without this flag the window does not draw the system bar background, and the
                // colour set on the next line has no effect.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = JdsTheme.colors.getPrimaryBackground().value.toArgb()
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            JDSText(
                text = fragment.resources.getString(R.string.fetch_more_records),
                style = TypographyManager.getTypography().getStyle14Line16(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
        }
    }
}
