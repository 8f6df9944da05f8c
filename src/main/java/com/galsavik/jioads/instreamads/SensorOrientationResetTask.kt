/*
 * A TimerTask that, when run, lets the device sensor drive screen orientation; the context must be
 * an Activity or the cast fails.
 */
package com.galsavik.jioads.instreamads

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo

import java.util.TimerTask

class SensorOrientationResetTask(val context: Context) : TimerTask() {
    override fun run() {
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
