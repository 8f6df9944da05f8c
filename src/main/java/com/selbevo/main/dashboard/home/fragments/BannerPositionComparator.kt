/*
 * Sorts banners by ascending position; compareValues puts any null position before every non-null
 * one.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.api.model.home.BannerModel

import kotlin.comparisons.compareValues

class BannerPositionComparator : Comparator<BannerModel> {

    override fun compare(a: BannerModel, b: BannerModel): Int {
        return compareValues(a.position, b.position)
    }
}
