/*
 * Maps each button size to dimension resource ids for vertical padding, horizontal padding,
 * icon-button padding and icon size. The Int fields hold R.dimen ids, not pixel values, so callers
 * must resolve them first.
 */
package com.galsavik.ds.compose.button

import com.galsavik.ds.compose.R

enum class ButtonSize(
    val verticalPaddingValues: Int,
    val horizontalPaddingValues: Int,
    val iconButtonPadding: Int,
    val iconSize: Int,
) {
    MEDIUM(
        verticalPaddingValues = R.dimen.m,
        horizontalPaddingValues = R.dimen.h,
        iconButtonPadding = R.dimen.m,
        iconSize = R.dimen.f,
    ),
    /**
     * Uses the same horizontal padding resource as MEDIUM but different resources for the other
     * three fields.
     */
    SMALL(
        verticalPaddingValues = R.dimen.q,
        horizontalPaddingValues = R.dimen.h,
        iconButtonPadding = R.dimen.o,
        iconSize = R.dimen.b,
    ),
    LARGE(
        verticalPaddingValues = R.dimen.h,
        horizontalPaddingValues = R.dimen.k,
        iconButtonPadding = R.dimen.h,
        iconSize = R.dimen.f,
    );

    companion object
}
