package com.galsavik.gamificationenginecrowns.fragments

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.createButton
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Empty-state body for the earn tab: a message, an illustration, a prompt and an "earn now"
 * button, all centred in one column.
 */
internal class ThFragmentEarnContent(val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            JDSText(
                text = fragment.resources.getString(R.string.no_transactions),
                jdsTextStyle = TypographyManager.getTypography().label(),
                color = JdsTheme.colors.secondaryText(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.size(16.dp))

            // The cast and `!!` throw if the resource is missing or is not a BitmapDrawable, so
            // both drawables must stay bitmap resources.
            val bitmap: Bitmap =
                ContextCompat.getDrawable(
                    fragment.getAppContext(), R.drawable.ic_no_transactions_dark
                )?.let { (it as BitmapDrawable).bitmap }!!

            val bitmapLandscape: Bitmap =
                ContextCompat.getDrawable(
                    fragment.getAppContext(), R.drawable.ic_no_transactions_light
                )?.let { (it as BitmapDrawable).bitmap }!!

            // Portrait uses ic_no_transactions_dark and any other orientation uses
            // ic_no_transactions_light. Both bitmaps are loaded before this choice is made.
            JDSImage(
                imageSource = if (!GameConstants.IS_PORTRAIT_MODE) {
                    bitmapLandscape
                } else {
                    bitmap
                },
                modifier = Modifier.size(52.dp, 113.dp),
                ratio = ImageRatio.VERTICAL_9_16
            )

            Spacer(modifier = Modifier.size(16.dp))

            JDSText(
                modifier = Modifier.width(178.dp),
                text = fragment.resources.getString(R.string.hurry_up),
                textAlign = TextAlign.Center,
                jdsTextStyle = TypographyManager.getTypography().body(),
                color = JdsTheme.colors.primaryText(),
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Tapping the button hands control to EarnNowAction with the same fragment.
            createButton(
                buttonType = ButtonType.PRIMARY,
                text = fragment.resources.getString(R.string.earn_now),
                buttonSize = ButtonSize.SMALL,
                fullWidth = false,
                onClick = EarnNowAction(fragment)
            )
        }
    }

}
