package com.melvaRel.GameCloud.performance.jio;

import android.app.Application;

import com.galsavik.jiogamestore.cloudGame.MQTTHolder;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.PerformanceServiceCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's report of one play session's performance (UbitusGamePlayActivity): the session
 * steps and the stop reason, recorded in the service event log and tagged with the play session
 * id, and the periodic averages that PerformanceManager hands the activity, sent as MQTT reports.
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

    private final Application application;
    private String playSessionId;

    private JioPerformanceManager(Application application) {
        this.application = application;
    }

    public static synchronized JioPerformanceManager getInstance(Application application) {
        if (instance == null) {
            instance = new JioPerformanceManager(application);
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

    /**
     * Sends the averages as one MQTT report of the play session (the host calls this only while
     * its MQTT reports are on), on the Ubitus provider's topic as the session start report.
     */
    public synchronized void notifyPerformanceInfo(float avgRtt, Float avgNetworkFps, Float avgDecodeFps,
                                                   Float avgDecodeTime, Float avgNetworkFrameInterval, Float avgBandwidth) {
        try {
            JSONObject report = new JSONObject();
            report.put("ID", playSessionId);
            report.put("EN", "Session_Performance");
            report.put("avgRTT", avgRtt);
            report.put("avgNetworkFPS", avgNetworkFps);
            report.put("avgDecodeFPS", avgDecodeFps);
            report.put("avgDecodeTime", avgDecodeTime);
            report.put("avgNetworkFrameInterval", avgNetworkFrameInterval);
            report.put("avgBandwidth", avgBandwidth);
            DebugLog.i(TAG, "performance of " + playSessionId + ": " + report);
            MQTTHolder mqttHolder = new MQTTHolder();
            mqttHolder.init(application, report.toString(), "Ubitus");
            mqttHolder.startInBackground();
        } catch (JSONException e) {
            DebugLog.e(TAG, "performance report: " + e);
        }
    }

    private void report(PerformanceServiceCode code, String message) {
        PerformanceManager.getInstance().notifyEvent(code, "playSessionId=" + playSessionId + ", " + message);
    }
}
