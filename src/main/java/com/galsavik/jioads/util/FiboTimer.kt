/*
 * Runs one countdown at a time whose length grows with each start call, then calls a listener when
 * it ends. The fields keep their values between calls, so the delay depends on how many times
 * start has run: the first two calls each wait one minute, and later calls wait 2, 3, 5, 8 minutes
 * and so on.
 */
package com.galsavik.jioads.util

import android.os.CountDownTimer

class FiboTimer {
    private var callback: FiboFinishListener? = null;
    private var running = false
    /**
     * A value of -1 means start has never run, and the first call sets it to 0.
     */
    private var pendingStart = -1.0
    private var fiboPrev = 1.0
    private var fiboCurr = 1.0
    private val initialMinutes = 1.0
    private val maxMinutes = 1440.0
    private var currentMinutes = 0.0
    private var timer: CountDownTimer? = null
    private var delayMillis: Long = 0
    private var elapsedMillis: Long = 1000

    // Restarts the countdown; the delay in minutes grows along the Fibonacci sequence until it reaches maxMinutes.
    fun start(packageName: String, onFiboFinish: FiboFinishListener) {
        this.callback = onFiboFinish
        this.running = true
        val minutes: Double
        if (pendingStart == -1.0) {
            minutes = initialMinutes
            pendingStart = 0.0
        } else {
            when {
                currentMinutes == 0.0 -> {
                    currentMinutes = initialMinutes
                }

                // On the fourth call, with prev 1 and curr 2, currentMinutes becomes 3, leaving
                // prev 2 and curr 3.
                currentMinutes < maxMinutes -> {
                    currentMinutes = fiboPrev + fiboCurr
                    fiboPrev = fiboCurr
                    fiboCurr = currentMinutes
                }

                currentMinutes == maxMinutes -> {
                    currentMinutes = maxMinutes
                }
            }
            minutes = currentMinutes
        }
        delayMillis = (minutes * 60 * 1000).toLong()
        // Cancels any countdown still pending so a restart never leaves two timers calling the
        // listener.
        timer?.cancel()
        timer = null
        if (delayMillis > 0) {
            // Ticks every 1000 ms; onFinish sets running to false before calling the listener, so
            // isRunning already returns false inside that callback.
            timer = object : CountDownTimer(delayMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    elapsedMillis += 1000;
                }

                override fun onFinish() {
                    elapsedMillis += 1000;
                    timer = null;
                    running = false;
                    onFiboFinish?.onFinish()
                }
            }
            timer?.start()
        }
    }

    interface FiboFinishListener {
        fun onFinish()
    }

    fun isRunning(): Boolean {
        return running
    }

    fun stop() {
        timer?.cancel()
    }
}
