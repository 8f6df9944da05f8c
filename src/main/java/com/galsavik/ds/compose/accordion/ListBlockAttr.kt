package com.galsavik.ds.compose.accordion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixNone
import com.galsavik.ds.compose.listblock.PrefixProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.listblock.SuffixProvider
import com.galsavik.ds.compose.listblock.VerticalAlignment

/**
 * The ListBlockAttr class allows us to pass the property and updating the property as a whole
 */
data class ListBlockAttr(
    val spacing: Spacing = Spacing.M,
    val title: String = "",
    val prefix: PrefixProvider = PrefixNone(),
    val suffix: SuffixProvider = SuffixNone(),
    val captionBlock: MainSectionAttr? = null,
    val titleBlock: MainSectionAttr? = null,
    val helperBlock: MainSectionAttr? = null,
    val children: @Composable (Modifier) -> Unit = {},
    val top: @Composable (Modifier) -> Unit = {},
    val verticalAlignment: VerticalAlignment = VerticalAlignment.MIDDLE,
    val onAccordionClick: (() -> Unit)? = null,
)
