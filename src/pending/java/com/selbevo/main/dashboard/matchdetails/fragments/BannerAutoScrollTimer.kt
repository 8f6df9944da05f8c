package com.selbevo.main.dashboard.matchdetails.fragments

import android.os.CountDownTimer

// Moves the banner pager one page ahead every ten seconds and then restarts itself
class BannerAutoScrollTimer(private val contestsFrag: ContestsFrag) :
    CountDownTimer(10000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        try {
            contestsFrag.binding.viewPagerAdsBanner.let {
                it.currentItem = it.currentItem + 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Restarts even when advancing the pager threw, so the ten-second cycle keeps repeating
        // until cancel is called.
        start()
    }
}
