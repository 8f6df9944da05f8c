/*
 * Collects client performance data and writes it, along with network, device and HTTP events, to
 * the client event log. A lazily created singleton registers five one-minute-average data items
 * with the player and installs a network callback when it is built. Averages arrive through
 * updateCollectorData into one shared PerformanceInfo; once all five are present, the RTT samples
 * queued by updateRttSample are averaged and drained, the listener is notified, selected values
 * are logged at most once per two-minute interval, and the record is cleared for the next round.
 * Session values are passed on to ClientEventLog, and reset and release drive its uploads and
 * timer.
 */
package com.melvaRel.GameCloud.performance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.ClientEventLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.util.LinkedList;
import java.util.Queue;

public class PerformanceManager {

    private static final String TAG = PerformanceManager.class.getSimpleName();

    /**
     * Created on the first getInstance call, so the constructor's registration and network
     * callback run only on that call.
     */
    private static PerformanceManager instance = null;

    // The max sample count of rtt samples
    private static final int MAX_SAMPLE_COUNT = 120;
    // The max upload interval, the unit is in milliseconds
    private static final int UPLOAD_INTERVAL_MS = 120 * 1000;

    /**
     * Holds the RTT samples gathered since the last complete round; averageRtt empties it and
     * reset clears it, both under this queue's own monitor.
     */
    private final Queue<Integer> rttSamples = new LinkedList<>();

    private IPerformanceNotify notifyListener = null;

    /**
     * Set when the singleton is built, so the first upload from uploadIfDue waits more than
     * UPLOAD_INTERVAL_MS after construction.
     */
    private long lastUploadTime = System.currentTimeMillis();

    /**
     * Keeps the newest sample after averageRtt has drained the queue, so the last RTT survives
     * into the notification and upload.
     */
    private int lastRtt = 0;

    /**
     * One record reused across rounds: filled item by item, then cleared by reset after each
     * notification.
     */
    private final PerformanceInfo performanceInfo = new PerformanceInfo();

    /**
     * performance manager constructor
     */
    private PerformanceManager(){
        //add GC  callback info
        initGcCollector();
        //init network connect callback
        initNetworkListener();
    }

    /**
     * notify application layer performance information
     * @param performanceInfo performance data
     */
    private void notifyPerformance(PerformanceInfo performanceInfo) {
        // With no listener set, the round is still uploaded and cleared; only the callback is
        // skipped.
        if (null != this.notifyListener) {
            this.notifyListener.onPerformanceNotify(performanceInfo);
        }
    }

    private void reportEvent(String event, String message) {
        ClientEventLog.writeClientEventLogFile(event, message);
    }

    /**
     * Returns the mean of all queued samples and empties the queue, or 0 when it is empty; for
     * example, samples 20, 30 and 40 sum to 90 and give 30.0. The count and the drain happen under
     * the same lock, so both cover the same samples.
     */
    private float averageRtt() {
        float avgRtt = 0f;
        int sampleCount;
        synchronized (rttSamples) {
            sampleCount = rttSamples.size();
            if (sampleCount > 0) {
                while (true) {
                    Integer rttSample = rttSamples.poll();
                    if (rttSample == null) {
                        break;
                    }
                    avgRtt += rttSample;
                }
            }
        }
        if (sampleCount > 0) {
            avgRtt = avgRtt / sampleCount;
        }
        return avgRtt;
    }

    private void uploadIfDue(PerformanceInfo performanceInfo) {
        long ts = System.currentTimeMillis();
        // The test is strictly greater than, so a round finishing exactly 120000 ms after the last
        // upload is skipped and a later round uploads.
        if (ts - lastUploadTime > UPLOAD_INTERVAL_MS) {
            // update last rtt
            reportServiceEvent(PerformanceServiceCode.PERFORMANCE_LAST_RTT, String.valueOf(lastRtt));
            // Only reached after isComplete, so the decode values are non-null here and are logged
            // as numbers.
            reportServiceEvent(PerformanceServiceCode.PERFORMANCE_AVERAGE_DECODE_FPS, String.valueOf(performanceInfo.avgDecodeFPS));
            reportServiceEvent(PerformanceServiceCode.PERFORMANCE_AVERAGE_DECODE_TIME, String.valueOf(performanceInfo.avgDecodeTime));
            //update time mark
            lastUploadTime = ts;
        }
    }

    private void reportServiceEvent(PerformanceServiceCode code, String message) {
        // Events are keyed by the service code's numeric value, converted to a string.
        reportEvent(String.valueOf(code.value), message);
    }

    public static PerformanceManager getInstance(){
        if (null == instance) {
            instance = new PerformanceManager();
        }
        return instance;
    }

    /**
     * register data item, such as network fps, decode fps, decode time, etc.
     */
    private void initGcCollector() {
        // PerformanceInfo.isComplete waits for exactly these five items, so this set must stay in
        // step with the fields it checks.
        GcCollectorCallbackInfo[] callbackArray = new GcCollectorCallbackInfo[] {
                new GcCollectorCallbackInfo(
                        GcCollectorCallbackInfo.DataItem.DATA_ITEM_NETWORK_FPS,
                        GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                        GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE),
                new GcCollectorCallbackInfo(
                        GcCollectorCallbackInfo.DataItem.DATA_ITEM_DECODE_FPS,
                        GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                        GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE),
                new GcCollectorCallbackInfo(
                        GcCollectorCallbackInfo.DataItem.DATA_ITEM_DECODE_TIME,
                        GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                        GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE),
                new GcCollectorCallbackInfo(
                        GcCollectorCallbackInfo.DataItem.DATA_ITEM_NETWORK_FRAME_INTERVAL,
                        GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                        GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE),
                new GcCollectorCallbackInfo(
                        GcCollectorCallbackInfo.DataItem.DATA_ITEM_BANDWIDTH,
                        GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                        GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE),
        };
        CloudGamePlayer player = Entry.m_player;
        // If no player exists when the singleton is built, nothing is registered and only an error
        // is logged; the constructor doesn't run again.
        if (player != null) {
            player.ubgcCollectorRegisterCallback(callbackArray);
        } else {
            DebugLog.e(TAG, "initCallbackInfoForGcCollector() failed to init info for gc collector");
        }
    }

    /**
     * start internet connect listener
     */
    private void initNetworkListener() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ActivityHolder.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
           DebugLog.e(TAG, "initNetworkChangedListener() cannot get connectivityManager");
        } else {
            connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    DebugLog.i(TAG, "initNetworkChangedListener() network onAvailable()");
                    // The connected event is written to the log before the upload thread is
                    // started.
                    reportServiceEvent(PerformanceServiceCode.NETWORK_CONNECTED, "network connected");

                    uploadEventsAsync();
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    DebugLog.i(TAG, "initNetworkChangedListener() network onLinkPropertiesChanged()");
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    DebugLog.i(TAG, "initNetworkChangedListener() network onLost()");
                    reportServiceEvent(PerformanceServiceCode.NETWORK_DISCONNECTED, "network disconnected");
                }
            });
        }
    }

    /**
     * Upload events asynchronously
     */
    private void uploadEventsAsync() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new named thread on each call, so the network callback and reset
                // return without waiting for the upload.
                ClientEventLog.uploadClientEventLogFile();
            }
        }, TAG + ".uploadEventToCollector")).start();
    }

    /**
     * set PerformanceNotify for application layer
     * @param performanceNotify notify listener
     */
    public synchronized static void setPerformanceNotify(IPerformanceNotify performanceNotify) {
        // Replaces any earlier listener, and null stops notifications; it also creates the
        // singleton if needed, which triggers its registration.
        PerformanceManager.getInstance().notifyListener = performanceNotify;
    }

    /**
     * update rtt sample data
     * @param rtt every considered rtt sample
     */
    public void updateRttSample(int rtt) {
        DebugLog.i(TAG, "updateRTT: " + rtt);
        synchronized (rttSamples) {
            // Samples accumulate until a complete round averages them or reset clears them.
            rttSamples.add(rtt);
        }
        // update last rtt
        this.lastRtt = rtt;
    }

    /**
     * update the average data item information
     * @param item the data type supported
     * @param data The average value of this item in the given period
     */
    public void updateCollectorData(GcCollectorCallbackInfo.DataItem item, float data) {
        DebugLog.i(PerformanceManager.TAG, "updateCollectorData() item=" + item + ", data=" + data);
        // A null item, such as getDataItem returns for an out-of-range number, is dropped after
        // being logged.
        if (null == item) {
            return;
        }

        // An item delivered twice in one round overwrites its earlier value; DATA_ITEM_COUNT
        // passes the null check but sets no field.
        this.performanceInfo.updateCollectorData(item, data);

        if (this.performanceInfo.isComplete()) {
            // The RTT average covers every sample since the previous complete round, not a fixed
            // time window.
            float avgRtt = averageRtt();
            // set avg rtt for read application layer
            this.performanceInfo.updateRtt(this.lastRtt, avgRtt);

            // The listener gets the shared record itself, which reset clears right after, so it
            // must read or copy the values during the callback.
            notifyPerformance(this.performanceInfo);
            uploadIfDue(this.performanceInfo);
            // Clearing makes the next notification wait until all five items have arrived again.
            this.performanceInfo.reset();
        }
    }

    /**
     * Report the performance service code event
     * @param serviceCode the instance of PerformanceServiceCode
     */
    public void notifyEvent(PerformanceServiceCode serviceCode, String message) {
        String event = String.valueOf(serviceCode.value);
        DebugLog.i(TAG, "notifyEvent() serviceCode: " + event + ", message: " + message);
        reportEvent(event, message);
    }

    /**
     * Report device info into event storage
     * @param tracker the device info
     */
    public void reportDeviceInfo(PerformanceTracker tracker) {
        // The message is whatever PerformanceTracker.toString returns.
        reportServiceEvent(PerformanceServiceCode.DEVICE_INFO, tracker.toString());
    }

    /**
     * Call this function when HTTP requests end
     * @param url the http url
     */
    public void httpRequestEnd(String url) {
        try {
            // Construction throws for URLs that match no entry in the matcher's table; that case
            // is only logged at debug level, and no event is reported.
            HttpRequestMatcher httpRequestMatcher = new HttpRequestMatcher(url);
            String message = httpRequestMatcher.matchedKey + " end";
            reportServiceEvent(httpRequestMatcher.endCode, message);
        } catch (Exception e) {
            DebugLog.d(TAG, "httpRequestEnd() " + e.getMessage());
        }
    }

    /**
     * Call this function when HTTP requests start
     * @param url the http url
     */
    public void httpRequestStart(String url) {
        try {
            // Uses the same matching as httpRequestEnd but reports the start code.
            HttpRequestMatcher httpRequestMatcher = new HttpRequestMatcher(url);
            String message = httpRequestMatcher.matchedKey + " start";
            reportServiceEvent(httpRequestMatcher.startCode, message);
        } catch (Exception e) {
            DebugLog.d(TAG, "httpRequestStart() " + e.getMessage());
        }
    }

    /**
     * Set the client session id
     * @param clientSessionId client session id
     */
    public void setClientSessionId(String clientSessionId){
        DebugLog.i(TAG, "setClientSessionId() id='" + clientSessionId + "'");
        // Each of these three setters logs the value and hands it, unchanged, to a different
        // ClientEventLog setter; nothing is stored in this class.
        ClientEventLog.setPath(clientSessionId);
    }

    /**
     * Set the cloudgame label
     * @param cloudgameLabel cloudgame label
     */
    public void setGameLabel(String cloudgameLabel) {
        DebugLog.i(TAG, "setGameLabel() gameLabel='" + cloudgameLabel + "'");
        ClientEventLog.setToken(cloudgameLabel);
    }

    /**
     * Set play session id
     * @param playSessionId play session id
     */
    public void setPlaySessionId(String playSessionId) {
        DebugLog.i(TAG, "setPlaySessionId() id='" + playSessionId + "'");
        ClientEventLog.setUrl(playSessionId);
    }

    /**
     * Notify performance manager application layer onRelease()
     */
    public void release() {
        // Start the timer to report event logs
        ClientEventLog.startTimer();
    }

    /**
     * Notify performance manager application layer reset()
     */
    public void reset() {
        // Starts the upload before clearing samples and stopping the timer; the PerformanceInfo
        // fields and lastRtt are left as they are.
        uploadEventsAsync();
        synchronized (rttSamples) {
            rttSamples.clear();
        }
        ClientEventLog.stopTimer();
    }
}
