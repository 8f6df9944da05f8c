/*
 * Renders a modal body for a policy card: the card's info text, centered, above a fixed-size close
 * button. The text comes from whatever PolicyCardDetails the Ref holds when the content composes,
 * and the button's only effect is on the shared showModal state.
 */
package com.galsavik.gamificationenginecrowns.viewholder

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
import kotlin.jvm.internal.Ref

/**
 * showModal is the same state the parent reads; writing false here closes the modal.
 */
internal class ViewTypeTNBindLambdaContent(private val item: Ref.ObjectRef<PolicyCardDetails>, private val showModal: MutableState<Boolean>) {
    /**
     * As an operator, invoke lets an instance be called like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // info is force-unwrapped, so a null info throws during composition; callers must set
            // it before this renders.
            JDSText(
                text = item.element.info!!,
                fontStyle = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.getColors().primaryTextColor,
                textAlign = TextAlign.Center,
            )
            // Fixed 36 dp gap between the text and the button.
            Spacer(modifier = Modifier.height(36.dp))
            // remember keyed on showModal reuses one click lambda across recompositions and builds
            // a new one only when a different state object is passed.
            createButton(
                Modifier.size(160.dp, 42.dp).align(Alignment.CenterHorizontally),
                buttonType = ButtonType.PRIMARY,
                onClick = remember(showModal) { { showModal.value = false } },
                text = stringResource(id = R.string.ge_btn_close),
                buttonSize = ButtonSize.SMALL,
                enabled = true,
            )
        }
    }
}
