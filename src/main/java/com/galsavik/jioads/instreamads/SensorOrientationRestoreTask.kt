/*
 * A TimerTask that, when run, hands screen orientation back to the device sensor; the given
 * context must be an Activity or the cast fails.
 */
package com.galsavik.jioads.instreamads

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo

import java.util.TimerTask

class SensorOrientationRestoreTask(private val context : Context) : TimerTask() {
    override fun run() {
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
