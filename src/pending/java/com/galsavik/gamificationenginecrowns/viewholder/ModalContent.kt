/*
 * Renders a modal body as a composable lambda: the card's info text, centered, above a fixed-size
 * primary button. The button's click handler is a CloseModalAction over the same showModal state
 * the caller passes in, so pressing it sets that flag to false for whatever reads it. The item
 * must carry non-null info, or rendering throws.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.createButton
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails

/**
 * Modal body with the info text and a button that closes the modal
 */
internal class ModalContent(private val item: PolicyCardDetails, private val showModal: MutableState<Boolean>): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // info is force-unwrapped, so a PolicyCardDetails whose info is null throws
            // NullPointerException here.
            JDSText(
                text = item.info!!,
                style = TypographyManager.getTypography().getStyle14Line16(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(36.dp))
            // remember keyed on showModal keeps one CloseModalAction across recompositions and
            // builds a new one only when a different state object is passed.
            createButton(
                modifier = Modifier
                    .size(160.dp, 42.dp)
                    .align(Alignment.CenterHorizontally),
                buttonType = ButtonType.PRIMARY,
                text = stringResource(R.string.modal_button_label),
                buttonSize = ButtonSize.SMALL,
                isCurvedEdge = true,
                onClicked = remember(showModal) { CloseModalAction(showModal) }
            )
        }
    }
}
