/*
 * Counts down pgmTimeout milliseconds with one-second ticks that do nothing; on finish it runs the
 * ad controller's background work, then cancels and clears the ad's pgmTimer.
 */
package com.galsavik.jioads.instreamads

import android.os.CountDownTimer

import com.galsavik.jioads.util.Logger

class PgmTimeoutTimer(private val pgmTimeout: Long,  private val instreamAd: InstreamAd,) :
    CountDownTimer(pgmTimeout, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        Logger.log("pgm timeout: $pgmTimeout completed hitting pgm url ")
        instreamAd.adViewController?.controller?.executeInBackground()
        instreamAd.pgmTimer?.cancel()
        instreamAd.pgmTimer = null
    }
}
