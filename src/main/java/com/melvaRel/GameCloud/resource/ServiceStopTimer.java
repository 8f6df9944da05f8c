/*
 * Stops the service from a background Timer once two static flags, inProgress and ready, are both
 * true. start stores the Entry and clears ready, setInProgress and setReady flip the flags, and
 * cancel tears the timer down so that a later start builds a fresh one. All fields are static, and
 * writes to them happen under lock.
 */
package com.melvaRel.GameCloud.resource;

import com.melvaRel.GameCloud.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceStopTimer {
    private static final String TAG = "d";

    private static final Object lock = new Object();
    private static boolean inProgress = false;
    private static boolean ready = false;
    private static Timer timer = null;
    private static Entry entry = null;

    /**
     * Starts a timer that checks every 100 ms and stops the service
     * once it is both in progress and ready.
     */
    public static void start(Entry entry) {
        synchronized(lock) {
            ServiceStopTimer.entry = entry;
            ServiceStopTimer.ready = false;
            // A second start while the timer exists only swaps entry and resets ready; no second
            // task is scheduled.
            if (ServiceStopTimer.timer == null) {
                ServiceStopTimer.timer = new Timer();
                DebugLog.i(TAG, "mServiceStopTimer is created.");
                ServiceStopTimer.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (ServiceStopTimer.inProgress && ServiceStopTimer.ready) {
                            stopService();
                        }
                    }
                }, 0, 100);
            }
        }
    }

    public static void setInProgress(boolean status) {
        synchronized(lock) {
            DebugLog.i(TAG, "mServiceStopTimer is inProgress? status = " + status);
            inProgress = status;
        }
    }

    public static void setReady(boolean status) {
        synchronized(lock) {
            DebugLog.i(TAG, "mServiceStopTimer is ready? status = " + status);
            ready = status;
        }
    }

    public static void cancel() {
        synchronized(lock) {
            if (timer != null) {
                DebugLog.i(TAG, "mServiceStopTimer is cancelled.");
                // Timer.cancel drops the scheduled task; clearing the field makes isRunning report
                // false and lets the next start create a new timer.
                timer.cancel();
                timer = null;
            }
        }
    }

    public static void stopService() {
        Entry entry = ServiceStopTimer.entry;
        if (entry != null) {
            // Passes 0, CODE_87000002 converted to its decimal string, and an empty message.
            entry.stopServiceInternal(0, String.valueOf(ServiceCode.CODE_87000002), "");
        }
    }

    public static boolean isInProgress() {
        synchronized (lock) {
            return ServiceStopTimer.inProgress;
        }
    }

    public static boolean isRunning() {
        synchronized(lock) {
            if (ServiceStopTimer.timer != null) {
                return true;
            }
        }
        return false;
    }
}
