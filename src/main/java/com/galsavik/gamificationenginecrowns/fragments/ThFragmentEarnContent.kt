/*
 * Draws the empty state shown when there are no transactions. A centred column holds a message, an
 * illustration, a prompt, and a small earn-now button. The illustration is picked by
 * GameConstants.isDarkMode from two drawables, and both are fetched on every composition. The
 * button's click calls dismissDialog on a DismissDialogHandler built from the fragment.
 */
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
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants

internal class ThFragmentEarnContent(val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            JDSText(
                text = fragment.resources.getString(R.string.no_transactions),
                style = TypographyManager.getTypography().getStyle14Line16Alt(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center,
            )
            // Spacers of 16, 16 and 24 dp set the gaps between the message, image, prompt and
            // button, in that order.
            Spacer(modifier = Modifier.size(16.dp))

            // The cast requires the resource to be a BitmapDrawable, so a vector or other drawable
            // type throws ClassCastException. A null drawable throws at the !!.
            val bitmap: Bitmap =
                ContextCompat.getDrawable(
                    fragment.requireContext(), R.drawable.ic_no_transactions_dark
                )?.let { (it as BitmapDrawable).bitmap }!!

            // Despite its name, bitmapLandscape holds the light image. It is shown whenever
            // isDarkMode is false.
            val bitmapLandscape: Bitmap =
                ContextCompat.getDrawable(
                    fragment.requireContext(), R.drawable.ic_no_transactions_light
                )?.let { (it as BitmapDrawable).bitmap }!!

            // Dark mode uses ic_no_transactions_dark and light mode uses
            // ic_no_transactions_light. Both bitmaps are loaded before this choice is made.
            JDSImage(
                src = if (!GameConstants.isDarkMode) {
                    bitmapLandscape
                } else {
                    bitmap
                },
                modifier = Modifier.size(52.dp, 113.dp),
                aspectRatio = ImageRatio.VERTICAL_9_16
            )

            Spacer(modifier = Modifier.size(16.dp))

            // Capping the prompt at 178 dp makes longer text wrap onto centred lines instead of
            // spanning the column.
            JDSText(
                modifier = Modifier.width(178.dp),
                text = fragment.resources.getString(R.string.hurry_up),
                textAlign = TextAlign.Center,
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The bound reference builds a new DismissDialogHandler on each composition and passes
            // its dismissDialog as the click handler.
            JDSButton(
                kind = ButtonType.PRIMARY,
                text = fragment.resources.getString(R.string.earn_now),
                size = ButtonSize.SMALL,
                fullWidth = false,
                onClick = DismissDialogHandler(fragment)::dismissDialog
            )
        }
    }

}
