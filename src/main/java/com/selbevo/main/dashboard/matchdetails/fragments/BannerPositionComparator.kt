/*
 * Orders banner models by ascending position, lowest first, using Kotlin's compareValues.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.home.BannerModel

class BannerPositionComparator : Comparator<BannerModel> {
    override fun compare(a: BannerModel, b: BannerModel) =
        compareValues(a.position, b.position)
}
