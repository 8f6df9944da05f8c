/*
 * Draws one list entry as a full-width column with three parts: an optional top slot, then a row
 * of prefix, a weighted middle column of caption, title and helper sections, and suffix, then an
 * optional children slot. Every gap comes from the dimension resource ids carried by the chosen
 * Spacing, so a different Spacing value rescales the whole block. Which gaps are applied depends
 * on which pieces are present. The prefix and suffix gaps depend on the PrefixNone and SuffixNone
 * types, and each vertical gap depends on which sections were drawn above it.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Every parameter has a default. With defaults only, the middle column still carries
 * spacing.betweenSections padding above and below, so the block keeps some height even with
 * nothing in it.
 */
@Composable
fun JDSListBlock(
    modifier: Modifier = Modifier,
    title: String = "",
    prefix: PrefixProvider =
        PrefixNone(),
    suffix: SuffixProvider =
        SuffixNone(),
    captionBlock: MainSectionAttr? = null,
    titleBlock: MainSectionAttr? = null,
    helperBlock: MainSectionAttr? = null,
    children: @Composable (modifier: Modifier) -> Unit = {},
    top: @Composable (modifier: Modifier) -> Unit = {},
    verticalAlignment: VerticalAlignment = VerticalAlignment.MIDDLE,
    spacing: Spacing = Spacing.M
) {
    // fillMaxWidth is chained after the caller's modifier. The fixed tag "JDSListBlock" lets UI
    // tests find the block.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("JDSListBlock"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap is not applied here. It is handed to the slot as a modifier, so it appears
        // only if the slot uses it, and the default empty lambda adds nothing.
        top(
            Modifier.padding(
                top = dimensionResource(id = spacing.topAndBottom)
            )
        )
        // The row holds three children in a fixed order: prefix, middle column, suffix. All three
        // are aligned vertically by verticalAlignment, which is MIDDLE by default.
        Row(
            verticalAlignment = verticalAlignment.alignment,
            horizontalArrangement = Arrangement.Start,
        ) {
            prefix.PrefixUI()
            // The gap depends on the prefix's type, not on what it draws. Only a PrefixNone
            // instance gives 0 dp; any other provider gets spacing.prefixAndSuffix between it and
            // the text.
            val startPadding = if (prefix is PrefixNone) {
                0.dp
            } else {
                dimensionResource(id = spacing.prefixAndSuffix)
            }
            // Same rule for the end gap, checked against SuffixNone.
            val endPadding = if (suffix is SuffixNone) {
                0.dp
            } else {
                dimensionResource(id = spacing.prefixAndSuffix)
            }
            // weight(1F) gives this column whatever width is left after the prefix and suffix are
            // measured. Both paddings sit inside that width, not outside it.
            Column(
                modifier = Modifier
                    .padding(
                        start = startPadding,
                        end = endPadding
                    )
                    .padding(
                        vertical = dimensionResource(id = spacing.betweenSections)
                    ).weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (captionBlock != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // with() brings the block's text, helper and value members into scope.
                        // Each is called with a plain Modifier, so none of them receives spacing
                        // from this function.
                        with(captionBlock) {
                            text(Modifier)
                            Spacer(
                                Modifier.width(
                                    dimensionResource(
                                        id = spacing.amongMainSectionHorizontal
                                    )
                                )
                            )
                            helper(Modifier)

                            // This inner row fills the width that text, spacer and helper leave
                            // over. SpaceBetween puts the spacer at its start and value at its
                            // end, so value sits at the trailing edge of the middle column.
                            Row(
                                modifier =
                                Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // This spacer keeps at least amongMainSectionHorizontal between
                                // helper and value, even when the row has no spare width.
                                Spacer(
                                    Modifier.width(
                                        dimensionResource(
                                            id = spacing.amongMainSectionHorizontal
                                        )
                                    )
                                )
                                value(Modifier)
                            }
                        }
                    }
                }
                // A titleBlock replaces the plain title. The string is drawn only when titleBlock
                // is null and title is non-empty, so an empty title with no titleBlock draws no
                // title line.
                if (titleBlock == null) {
                    if (title.isNotEmpty()) {
                        // The plain title is styled with style18Line24 and the primary gray 100
                        // colour, both passed positionally after text.
                        JDSText(
                            modifier = Modifier.fillMaxWidth(),
                            text = title,
                            TypographyManager.getTypography().style18Line24,
                            JdsTheme.colors.getPrimaryGray100(),
                        )
                    }
                }
                if (titleBlock != null) {
                    // The gap above the title row is amongMainSectionVertical only when a caption
                    // row is drawn above it. With no captionBlock, the title starts directly under
                    // the column's top padding.
                    Row(
                        modifier = Modifier.padding(
                            top = if (captionBlock == null) {
                                0.dp
                            } else {
                                dimensionResource(
                                    id = spacing.amongMainSectionVertical
                                )
                            }
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Same arrangement as the caption row: text, gap, helper, then value
                        // pushed to the end.
                        with(titleBlock) {
                            text(Modifier)
                            Spacer(
                                Modifier.width(
                                    dimensionResource(
                                        id = spacing.amongMainSectionHorizontal
                                    )
                                )
                            )
                            helper(Modifier)

                            Row(
                                modifier =
                                Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Spacer(
                                    Modifier.width(
                                        dimensionResource(
                                            id = spacing.amongMainSectionHorizontal
                                        )
                                    )
                                )
                                value(Modifier)
                            }
                        }
                    }
                }
                if (helperBlock != null) {
                    // The helper row's top gap depends only on whether a title line exists, from
                    // either titleBlock or a non-empty title; captionBlock is not checked. For
                    // example, with titleBlock null, title "Name" gives the
                    // amongMainSectionVertical gap, while title "" gives 0 dp.
                    Row(
                        modifier = Modifier.padding(
                            top = if (titleBlock != null || title.isNotEmpty()) {
                                dimensionResource(
                                    id = spacing.amongMainSectionVertical
                                )
                            } else {
                                0.dp
                            }
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Same text, helper and value arrangement as the caption and title rows.
                        with(helperBlock) {
                            text(Modifier)
                            Spacer(
                                Modifier.width(
                                    dimensionResource(
                                        id = spacing.amongMainSectionHorizontal
                                    )
                                )
                            )
                            helper(Modifier)

                            Row(
                                modifier =
                                Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Spacer(
                                    Modifier.width(
                                        dimensionResource(
                                            id = spacing.amongMainSectionHorizontal
                                        )
                                    )
                                )
                                value(Modifier)
                            }
                        }
                    }
                }
            }
            // The suffix is drawn after the weighted column. Unlike the prefix, it is passed a
            // Modifier, here a plain one.
            suffix.SuffixUI(Modifier)
        }
        // Mirrors the top slot: children get bottom padding of spacing.topAndBottom only through
        // the modifier passed in. They are drawn below the prefix, middle and suffix row.
        children(
            Modifier.padding(
                bottom = dimensionResource(id = spacing.topAndBottom)
            )
        )
    }
}
