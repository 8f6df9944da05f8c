package com.galsavik.ds.compose.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R

// Renders the accordion slot with horizontal padding and a test tag
val accordionLambda: @Composable (accordion: @Composable (Modifier) -> Unit) -> Unit = { accordion ->
    accordion(
        Modifier
            .padding(
                start = dimensionResource(id = R.dimen.accordion_horizontal_padding),
                end = dimensionResource(id = R.dimen.accordion_horizontal_padding),
                top = 0.dp,
                bottom = 0.dp,
            )
            .testTag("Accordion"),
    )
}
