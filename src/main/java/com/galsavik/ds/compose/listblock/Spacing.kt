/*
 * Maps each list-block size to five spacing values, each held as an Android dimension resource ID
 * rather than a size, so callers must resolve them (for example with dimensionResource) before
 * use.
 */
package com.galsavik.ds.compose.listblock

import com.galsavik.ds.compose.R

/**
 * Horizontal spacing inside the main section is spacing_medium in every entry; only the other four
 * fields vary.
 */
enum class Spacing(
    val topAndBottom: Int,
    val betweenSections: Int,
    val amongMainSectionVertical: Int,
    val amongMainSectionHorizontal: Int,
    val prefixAndSuffix: Int,
) {
    L(
        topAndBottom = R.dimen.spacing_large,
        betweenSections = R.dimen.spacing_large,
        amongMainSectionVertical = R.dimen.spacing_small,
        amongMainSectionHorizontal = R.dimen.spacing_medium,
        prefixAndSuffix = R.dimen.spacing_large
    ),
    /**
     * Keeps L's large prefix/suffix gap but uses small top/bottom and section gaps.
     */
    M(
        topAndBottom = R.dimen.spacing_small,
        betweenSections = R.dimen.spacing_small,
        amongMainSectionVertical = R.dimen.spacing_extra_small,
        amongMainSectionHorizontal = R.dimen.spacing_medium,
        prefixAndSuffix = R.dimen.spacing_large
    ),
    S(
        topAndBottom = R.dimen.spacing_small,
        betweenSections = R.dimen.spacing_extra_small,
        amongMainSectionVertical = R.dimen.spacing_extra_small,
        amongMainSectionHorizontal = R.dimen.spacing_medium,
        prefixAndSuffix = R.dimen.spacing_medium
    ),
    /**
     * Across L, M, S and XS, prefixAndSuffix steps down large, large, medium, small.
     */
    XS(
        topAndBottom = R.dimen.spacing_small,
        betweenSections = R.dimen.spacing_extra_small,
        amongMainSectionVertical = R.dimen.spacing_extra_small,
        amongMainSectionHorizontal = R.dimen.spacing_medium,
        prefixAndSuffix = R.dimen.spacing_small
    );

    companion object {}
}
