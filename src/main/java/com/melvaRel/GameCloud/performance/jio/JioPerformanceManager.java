package com.melvaRel.GameCloud.performance.jio;

import android.app.Application;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.PerformanceServiceCode;

/**
 * The host's report of one play session's performance (UbitusGamePlayActivity): the session
 * steps, the stop reason and the periodic averages that PerformanceManager hands the activity,
 * each recorded in the service event log and tagged with the play session id.
 */
public class JioPerformanceManager {
    private static final String TAG = "JioPerformanceManager";
    private static JioPerformanceManager instance = null;

    public enum SessionState {
        SESSION_SERVICE_START(PerformanceServiceCode.SERVICE_START),
        SESSION_SERVICE_START_PLAY(PerformanceServiceCode.SERVICE_START_PLAY),
        SESSION_SERVICE_START_PLAY_SUCCESS(PerformanceServiceCode.SERVICE_START_PLAY_SUCCESS);

        final PerformanceServiceCode serviceCode;

        SessionState(PerformanceServiceCode serviceCode) {
            this.serviceCode = serviceCode;
        }
    }

    private String playSessionId;

    private JioPerformanceManager() {
    }

    public static synchronized JioPerformanceManager getInstance(Application application) {
        if (instance == null) {
            instance = new JioPerformanceManager();
        }
        return instance;
    }

    public synchronized void updatePlaySessionId(String playSessionId) {
        this.playSessionId = playSessionId;
    }

    public synchronized void notifySessionEvent(SessionState state) {
        report(state.serviceCode, state.name());
    }

    public synchronized void notifySessionStop(int serviceCode) {
        report(PerformanceServiceCode.SERVICE_INTERNAL_STOP, String.valueOf(serviceCode));
    }

    public synchronized void notifyPerformanceInfo(float avgRtt, Float avgNetworkFps, Float avgDecodeFps,
                                                   Float avgDecodeTime, Float avgNetworkFrameInterval, Float avgBandwidth) {
        String performance = "rtt=" + avgRtt + ", networkFps=" + avgNetworkFps + ", decodeFps=" + avgDecodeFps
                + ", decodeTime=" + avgDecodeTime + ", networkFrameInterval=" + avgNetworkFrameInterval
                + ", bandwidth=" + avgBandwidth;
        DebugLog.i(TAG, "performance of " + playSessionId + ": " + performance);
    }

    private void report(PerformanceServiceCode code, String message) {
        PerformanceManager.getInstance().notifyEvent2(code, "playSessionId=" + playSessionId + ", " + message);
    }
}
