/*
 * Lays out the body of a modal dialog: calling an instance draws a column that holds a constraint
 * layout, stacking an optional close button, a header, the caller's content and a footer of
 * call-to-action buttons. Every input is fixed at construction, and invoke reads only those stored
 * values. The close button calls the dismiss callback directly, the secondary action runs its
 * callback and then dismiss, and the primary action runs only its own callback.
 */
package com.galsavik.ds.compose.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton

/**
 * The inputs are private, so invoke() is the only way in; the instance must be called from a
 * composable scope to render.
 */
internal class ModalContent(
    private val isCloseable: Boolean,
    private val onDismissRequest: () -> Unit,
    private val header: String,
    private val alignment: Int,
    private val children: @Composable () -> Unit,
    private val kind: DialogKind,
    private val primaryCTA: String,
    private val secondaryCTA: String,
    private val onClickPrimary: () -> Unit,
    private val onClickSecondary: () -> Unit,
) {
    @Composable
    operator fun invoke() {
//      Closable modals get no outer padding, the others get a top padding.
        val xPadding = if (isCloseable) {
            PaddingValues()
        } else {
            PaddingValues(top = dimensionResource(R.dimen.modal_top_padding))
        }
        // Bottom padding is applied after fillMaxWidth, so it adds space below the content in both
        // padding cases.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
            .padding(xPadding)
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.modal_bottom_padding))
        ) {
            ConstraintLayout {
                // All five references are created up front, so the header's top link can name
                // closeButtonRef whether or not the button is composed.
                val (spacerRef, closeButtonRef, headerRef, childrenRef, footerRef) = createRefs()
//                Empty box placed next to the close button.
                Box(modifier = Modifier.constrainAs(spacerRef) {
                    top.linkTo(parent.top)
                    end.linkTo(closeButtonRef.start)
                })
//                Render the close button if the modal is closable.
                if (isCloseable) {
                    JDSButton(
                        Modifier
                            .constrainAs(closeButtonRef) {
                                top.linkTo(parent.top)
                                start.linkTo(spacerRef.end)
                                end.linkTo(parent.end)
                                // The top and bottom links hold the button between the parent's
                                // top and the header.
                                bottom.linkTo(headerRef.top)
                            }
                            .padding(
                                top = dimensionResource(R.dimen.close_button_padding),
                                end = dimensionResource(R.dimen.close_button_padding)
                            ),
                        ButtonType.TERTIARY,
                        R.drawable.ic_close,
                        onClick = onDismissRequest,
                        contentDescription = "Close Button"
                    )
                }
//                Render the header section.
                renderHeaderSection(
                    Modifier.constrainAs(headerRef) {
                        // Alignment is passed through to renderHeaderSection; here the header is
                        // anchored only at top and start.
                        top.linkTo(closeButtonRef.bottom)
                        start.linkTo(parent.start)
                    }, header, alignment
                )
//                Render the children section.
                renderChildrenSection(Modifier.constrainAs(childrenRef) {
                    // Only vertical links are set, placing the content between header and footer.
                    top.linkTo(headerRef.bottom)
                    bottom.linkTo(footerRef.top)
                }, children)
//                Render the footer section.
                footerSection(
                    Modifier.constrainAs(footerRef) {
                        bottom.linkTo(parent.bottom)
                    },
                    kind = kind,
                    primaryCTA = primaryCTA,
                    secondaryCTA = secondaryCTA,
                    { onClickPrimary() },
                    {
                        // The caller's secondary handler runs before the dismiss request is
                        // issued.
                        onClickSecondary()
                        onDismissRequest()
                    }
                )
            }
        }
    }
}
