/*
 * Turns each native service event, made of an event kind, a string service code and a message,
 * into app-side effects and a local broadcast. broadcast lets cancelPlay react first, then runs
 * eventFilter, and dropped codes stop there. Codes that pass set stream push and start/stop
 * notifications, feed performance timing, adjust the idle-kickout timer and the service state,
 * mark ServiceStopTimer ready and log RTT. They then go out as an Intent carrying the event, code
 * and message. Each helper parses the code itself and handles its own parse failure.
 */
package com.melvaRel.GameCloud.resource;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvaRel.GameCloud.Constants;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.PerformanceServiceCode;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

public class UbGcEventBroadCaster {
    private static final String TAG = UbGcEventBroadCaster.class.getSimpleName();

    /**
     * Play is cancelled for SERVICE_START_PLAY_SUCCESS or any of the five stop events. An
     * unparsable code leaves code at 0, so event STOPPED_MAINTENANCE with code "abc" still calls
     * cancelPlay(false).
     */
    private static void cancelPlay(int event, String service_code) {
        /**
         *  FUNCTION HEAD   : 取消 Play 登入条件
         */
        if (Entry.m_player == null) {
            DebugLog.d(TAG, "cancelPlay() Entry.m_player is null");
        } else {
            int code = 0;
            try {
                code = Integer.parseInt(service_code);
            } catch (Exception ex) {
                DebugLog.d(TAG, "cancelPlay() service code trans to int failed: " + ex);
            }

            if (code == ServiceCode.SERVICE_START_PLAY_SUCCESS || event == UbgcEventValue.STOPPED_NORMALLY || event == UbgcEventValue.STOPPED_SERVICECODE
                || event == UbgcEventValue.STOPPED_MAINTENANCE || event == UbgcEventValue.STOPPED_NET_QUALITY_LOW || event == UbgcEventValue.STOPPED_DISCONNECTED) {
                Entry.m_player.cancelPlay(false);
            }
        }
    }

    /**
     * Returns true to let broadcast continue. For example, "80560007" sets state 3 and passes,
     * "80532105" fails on the prefix, "80560038" fails, and "abc" throws on parsing and fails, as
     * does any non-numeric code.
     */
    private static boolean eventFilter(String service_code) {
        /**
         *  FUNCTION HEAD   : 事件筛选 与 启动
         */
        try {
            int code = Integer.parseInt(service_code);
            if (code == ServiceCode.CODE_80560007) {
                Entry.setServiceState(3);
                Utils.getCurNetworkType(); // 取得当前网络状态..
                return true;
            }

            if (code == ServiceCode.CODE_80560743) {
                return false;
            }

            // The prefix test runs on the text, but only after parsing has succeeded, so a code
            // must be numeric and begin with "80532" to be dropped here.
            if (service_code.startsWith(ServiceCode.SERVICE_CODE_PREFIX)) {
                return false;
            }

            if (code == ServiceCode.CODE_80560037 || code == ServiceCode.CODE_80560038) {
                return false;
            }
            if (code == ServiceCode.CODE_80560108) {
                return false;
            }

            return true;
        } catch (Exception ex) {
            DebugLog.d(TAG, "eventFilter() service code trans to int failed: " + ex);
        }
        return false;
    }

    /**
     * The four codes 80545000 to 80545003 first mark the push ready; then each one fires exactly
     * one notification: start success, start failure, stop success or stop failure, in that order
     * of code.
     */
    private static void setWatchFlag(String service_code) {
        try {
            int code = Integer.parseInt(service_code);
            if (code == ServiceCode.CODE_80545000 || code == ServiceCode.CODE_80545001 || code == ServiceCode.CODE_80545002 || code == ServiceCode.CODE_80545003) {
                StreamPusher.setPushReady(true);
            }

            if (code == ServiceCode.CODE_80545000) {
                Entry.notifyStartSuccess();
            } else if (code == ServiceCode.CODE_80545001) {
                Entry.notifyStartFailed();
            } else if (code == ServiceCode.CODE_80545002) {
                Entry.notifyStopSuccess();
            } else if (code == ServiceCode.CODE_80545003) {
                Entry.notifyStopFailed();
            }
        } catch (Exception ex) {
            DebugLog.d(TAG, "setWatchFlag() service code trans to int failed: " + ex);
        }
    }

    /**
     * Maps five service codes onto PerformanceServiceCode values and forwards the message with
     * them; other codes are ignored without a log line.
     */
    private static void verifyPerformanceLog(String service_code, String service_string) {
        try {
            int code = Integer.parseInt(service_code);

            PerformanceServiceCode performanceServiceCode = null;
            switch (code) {
                case ServiceCode.SERVICE_START_PLAY:
                    performanceServiceCode = PerformanceServiceCode.SERVICE_START_PLAY;
                    break;
                case ServiceCode.SERVICE_START_PLAY_SUCCESS:
                    performanceServiceCode = PerformanceServiceCode.SERVICE_START_PLAY_SUCCESS;
                    break;
                case ServiceCode.SERVICE_START_PROBE_RESULT:
                    performanceServiceCode = PerformanceServiceCode.SERVICE_START_PROBE_RESULT;
                    break;
                case ServiceCode.SERVICE_START_VIRTUAL_CONTROLLER_READY:
                    performanceServiceCode = PerformanceServiceCode.SERVICE_START_VIRTUAL_CONTROLLER_READY;
                    break;
                case ServiceCode.SERVICE_START_SHOW_DISPLAY:
                    performanceServiceCode = PerformanceServiceCode.SERVICE_START_SHOW_DISPLAY;
                    break;
            }

            if (performanceServiceCode != null) {
                PerformanceManager.getInstance().notifyEvent(performanceServiceCode, service_string);
            }
        } catch (Exception ex) {
            DebugLog.d(TAG, "verifyPerformanceLog() service code trans to int failed: " + ex);
        }
    }

    /**
     * Logs the message as an RTT value for SERVICE_RTT_REPORT; a non-numeric message is logged as
     * a parse failure.
     */
    private static void recordRTT2(String service_code, String service_string) {
        /**
         *  FUNCTION HEAD   : 抓取 RTT 分析
         */
        try {
            int code = Integer.parseInt(service_code);
            if (code == ServiceCode.SERVICE_RTT_REPORT) { // record RTT
                DebugLog.i(TAG, "[CPT breakdown] RTT: " + service_string);
                try {
                    int rtt = Integer.parseInt(service_string);
                } catch (Exception ex) {
                    DebugLog.d(TAG, "recordRTT() rtt trans to int failed: " + ex);
                }
            }
        } catch (Exception ex) {
            DebugLog.d(TAG, "recordRTT() service code trans to int failed: " + ex);
        }
    }

    /**
     * Order matters: cancelPlay runs before the filter, so stop events cancel play even for codes
     * the filter drops.
     */
    public static void broadcast(int event, String service_code, String service_string) {
        // Parsed here for the checks below. A code that fails to parse never gets past
        // eventFilter, so from there on code holds the real value.
        int code = 0;
        try {
            code = Integer.parseInt(service_code);
        } catch (Exception ex) {
            DebugLog.d(TAG, "broadcast() service code trans to int failed: " + ex);
        }

        cancelPlay(event, service_code);
        if (eventFilter(service_code) == false) {
            return;
        }
        setWatchFlag(service_code);
        verifyPerformanceLog(service_code,service_string);

        // NET_RECONNECT tears the idle-kickout timer down and NET_RECONNECT_SUCCESS creates it
        // again; both are skipped when no player exists.
        if (event == UbgcEventValue.NET_RECONNECT) {
            if (Entry.m_player != null) {
                Entry.m_player.idleKickoutTimerDestroy();
            }
        } else if (event == UbgcEventValue.NET_RECONNECT_SUCCESS) {
            if (Entry.m_player != null) {
                Entry.m_player.idleKickoutTimerCreate();
            }
        }

        // These are the same five stopped events as in cancelPlay; keep both lists in step.
        if (event == UbgcEventValue.STOPPED_NORMALLY || event == UbgcEventValue.STOPPED_SERVICECODE
                || event == UbgcEventValue.STOPPED_MAINTENANCE || event == UbgcEventValue.STOPPED_NET_QUALITY_LOW
                || event == UbgcEventValue.STOPPED_DISCONNECTED) {
            // Sets service state 1 here, as opposed to the 3 that eventFilter sets for
            // CODE_80560007.
            Entry.setServiceState(1);
        }

        // 80542200 is the value of ServiceCode.SERVICE_START_VIRTUAL_CONTROLLER_READY. Either this
        // code or a PERFORMANCE_DETECT event sets ready, and ServiceStopTimer stops the service
        // once inProgress is also true.
        if (event == UbgcEventValue.PERFORMANCE_DETECT || code == 80542200) {
            ServiceStopTimer.setReady(true);
        }

        recordRTT2(service_code, service_string);

        // The message is replaced by the player's text for the code; with no player, the original
        // message goes out unchanged.
        if (code == ServiceCode.CODE_80560250) {
            if (Entry.m_player != null) {
                service_string = Entry.m_player.getServiceCodeTxt(service_code);
            }
        }

        Log.i(TAG, "broadcast() event: " + event + ", service_code: " + service_code + ", message: " + service_string);

        // Receivers for Constants.ACTION_UBGC_EVENT read the extras "event", "service_code" and
        // "message"; LocalBroadcastManager delivers only inside this app process.
        Intent ubgcEvent = new Intent();
        ubgcEvent.setAction(Constants.ACTION_UBGC_EVENT);

        Bundle bundle = new Bundle();
        bundle.putInt("event", event);
        bundle.putString("service_code", service_code);
        bundle.putString("message", service_string);
        ubgcEvent.putExtras(bundle);

        LocalBroadcastManager.getInstance(ActivityHolder.getApplicationContext()).sendBroadcast(ubgcEvent);
    }
}
