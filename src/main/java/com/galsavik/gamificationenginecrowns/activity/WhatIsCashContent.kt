package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb

import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.databinding.ActivityCrownsBinding

/**
 * The "what is cash" link of the cash section; a tap opens the info sheet on its cash tab.
 */
internal class WhatIsCashContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Only the text carries the click modifier, so a tap outside the label does not
                // open the sheet.
                JDSText(
                    modifier = Modifier.clickable(onClick = ShowWacDialog1OnClick(activity)),
                    text = activity.getResources().getString(R.string.what_is_cash),
                    style = TypographyManager.getTypography().getStyle14Line16Alt(),
                    color = JdsTheme.colors.getPrimary60()
                )
            }
            // This writes to a View from inside the composable body, so it repeats every time the
            // body runs.
            val binding: ActivityCrownsBinding = activity.binding
            binding.whatIsCashView.setBackgroundColor(JdsTheme.colors.getPrimaryGray20().value.toArgb())
        }
    }
}
