package com.selbevo.main.dashboard

import com.selbevo.api.model.home.BannerModel

/** Receives the banner a user tapped in a banner pager. */
interface BannerItemClickListener {
    fun onBannerClick(banner: BannerModel)
}
