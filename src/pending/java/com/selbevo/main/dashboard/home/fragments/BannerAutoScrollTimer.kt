/*
 * Moves the banner pager forward one page every ten seconds and restarts itself after each step
 * until cancelled; if the move fails, the error is printed and the timer still restarts.
 */
package com.selbevo.main.dashboard.home.fragments

import android.os.CountDownTimer

class BannerAutoScrollTimer(private val fragment: LeaderBoardFrag) : CountDownTimer(10_000, 1_000) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        try {
            fragment.binding.vpBanner.currentItem += 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        start()
    }
}
