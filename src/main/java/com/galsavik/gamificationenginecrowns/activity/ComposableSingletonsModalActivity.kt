/*
 * Defines a fixed composable block for a completed-day modal: a full-width, horizontally centred
 * column that stacks a heading, a message, an image and a closing note, separated by 16-unit
 * spacers from SpacerHelper.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.SpacerHelper

internal object ComposableSingletonsModalActivity {
    /**
     * This is a plain composable lambda with no parameters. It takes its colours and text styles
     * from JdsTheme and TypographyManager when it is invoked.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            JDSText(
                text = "Congratulations!\nDay Completed ",
                style = TypographyManager.getTypography().getStyle18Line24(),
                color = JdsTheme.colors.getPrimaryGray100()
            )

            SpacerHelper.spacer(16.0f, Modifier)


            // The fixed 260dp width makes this centred message wrap within that width instead of
            // spanning the whole column.
            JDSText(
                modifier = Modifier.width(260.dp),
                text = "You are now one step closer to your goal!",
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center,
            )





            SpacerHelper.spacer(16.0f, Modifier)
            JDSImage(
                src = R.drawable.day_completed,
            )

            SpacerHelper.spacer(16.0f, Modifier)

            // This note is shown to the user word for word. It says the parent app must call the
            // reward API, and nothing in this block makes that call.
            JDSText(
                text = "Parent app has to invoke reward api when task is completed",
                style = TypographyManager.getTypography().getStyle14Line16(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center,
            )

        }
    }

}
