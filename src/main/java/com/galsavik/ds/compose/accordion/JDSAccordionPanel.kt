/*
 * Draws one expandable accordion row: a list block header, the child content below it with an
 * animated open and close, and an optional trailing divider. The expanded state comes in from the
 * caller and is never stored here. Header taps and the suffix button only report back through
 * iAccordion.expand or collapse with this item's index, so the caller must recompose with the new
 * isAccordionExpanded for the row to change. All content is placed inside the caller-supplied
 * parentLayout, which hands back the modifier for the outer column.
 */
package com.galsavik.ds.compose.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag

import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.divider.DividerAppearance
import com.galsavik.ds.compose.divider.DividerPadding
import com.galsavik.ds.compose.divider.JDSDivider
import com.galsavik.ds.compose.divider.PaddingPosition
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.listblock.SuffixProvider
import com.galsavik.ds.compose.listblock.SuffixType
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.core_icon.R

/**
 * Holds one row's fixed configuration. The disabled flag both dims the row and is passed to the
 * suffix button.
 */
class JDSAccordionPanel(
    private val iconType: AccordionIconType,
    private val listBlockAttr: ListBlockAttr,
    private val parentLayout: @Composable (@Composable (Modifier) -> Unit) -> Unit,
    private val children: @Composable ColumnScope.() -> Unit,
    private val disabled: Boolean,
) {
    @Composable
    fun Accordion(
        isAccordionExpanded: Boolean,
        iAccordion: IAccordion,
        index: Int,
        showTop: Boolean,
        isLastItem: Boolean,
        hideLastItem: Boolean
    ) {
        // Recomputed on every call from disabled, so it needs no state of its own: 0.3 when
        // disabled, 1.0 otherwise.
        alpha = if (disabled) 0.3f else 1.0f

        // parentLayout decides where the row is placed; the modifier it supplies is extended with
        // the test tag and alpha below.
        parentLayout { modifier ->
            val suffixButtonProvider: SuffixProvider = if (listBlockAttr.suffix.getSuffixType() == SuffixType.BUTTON) {
                // CHEVRON shows an up arrow when open and a down arrow when closed; every other
                // icon type uses the accordion expanded/collapsed drawables.
                val icon: Int = if (iconType == AccordionIconType.CHEVRON) {
                    if (isAccordionExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                } else {
                    if (isAccordionExpanded) R.drawable.ic_accordion_expanded else R.drawable.ic_accordion_collapsed
                }
                // The button always toggles directly and ignores onAccordionClick, unlike the
                // header click below.
                SuffixButtonProvider(
                    ButtonAttr(
                        kind = ButtonType.TERTIARY,
                        onClick = {
                            if (isAccordionExpanded) {
                                iAccordion.collapse(index)
                            } else {
                                iAccordion.expand(index)
                            }
                        },
                        icon = icon,
                        buttonSize = ButtonSize.MEDIUM,
                        disabled = disabled
                    )
                )
            } else {
                // Any suffix type other than BUTTON drops the suffix entirely, so the row shows no
                // toggle icon.
                SuffixNone()
            }
            Column(
                modifier = modifier.testTag("JDSAccordion").alpha(alpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // Remembered so the same interaction source survives recomposition; with
                // indication = null the header shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                val clickModifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        val onAccordionClick = listBlockAttr.onAccordionClick
                        if (onAccordionClick == null) {
                            // Default toggle: an expanded row at index 2 calls collapse(2), a
                            // collapsed one calls expand(2).
                            if (isAccordionExpanded) {
                                iAccordion.collapse(index)
                            } else {
                                iAccordion.expand(index)
                            }
                        } else {
                            // A custom handler replaces the toggle completely; expand and collapse
                            // are not called, so the handler must change the state itself if the
                            // row should open.
                            onAccordionClick.invoke()
                        }
                    }
                )
                JDSListBlock(
                    modifier = clickModifier,
                    title = listBlockAttr.title,
                    prefix = listBlockAttr.prefix,
                    suffix = suffixButtonProvider,
                    captionBlock = listBlockAttr.captionBlock,
                    titleBlock = listBlockAttr.titleBlock,
                    helperBlock = listBlockAttr.helperBlock,
                    children = listBlockAttr.children,
                    top = { topModifier ->
                        if (showTop) {
                            // The top slot is still passed to the list block but draws nothing
                            // unless showTop is true.
                            listBlockAttr.top(topModifier)
                        }
                    },
                    verticalAlignment = listBlockAttr.verticalAlignment,
                    spacing = listBlockAttr.spacing
                )
                // Enter and exit share the MEDIUM duration but use different easings, so opening
                // and closing feel different.
                AnimatedVisibility(
                    visible = isAccordionExpanded,
                    enter = expandVertically(
                        animationSpec = tween(
                            JDSAnimationDuration.MEDIUM.value, easing = JDSAnimation.ENTRANCE_EASE.value
                        )
                    ),
                    exit = shrinkVertically(
                        animationSpec = tween(
                            JDSAnimationDuration.MEDIUM.value, easing = JDSAnimation.EXIT_EASE.value
                        )
                    ),
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        children()
                    }
                }
                // Logically the same as !isLastItem || !hideLastItem: only the last row with
                // hideLastItem set loses its divider.
                if (!isLastItem || (isLastItem && !hideLastItem)) {
                    JDSDivider(
                        modifier = Modifier,
                        appearance = DividerAppearance.HORIZONTAL,
                        padding = DividerPadding.XXS,
                        paddingPosition = PaddingPosition.All
                    )
                }

            }
        }
    }

    /**
     * A plain field, not Compose state, so changing it does not trigger recomposition; Accordion
     * overwrites it before each use.
     */
    private var alpha: Float = 1.0f

}
