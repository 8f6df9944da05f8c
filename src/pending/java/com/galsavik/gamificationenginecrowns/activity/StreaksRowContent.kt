package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Shows the streak subtitle at a fixed 200dp width. streaksResponse, streakSummary and subtitle
 * must be non-null, or the !! throws during composition.
 */
@Composable
fun StreaksRowContent(propAdapter: StreaksActivity) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        JDSText(
            modifier = Modifier.width(200.dp),
            text = propAdapter.streaksResponse!!.streakSummary?.subtitle!!,
            style = TypographyManager.typography.subtitleStyle(),
            color = JdsTheme.colors.secondaryText()
        )
    }
}
