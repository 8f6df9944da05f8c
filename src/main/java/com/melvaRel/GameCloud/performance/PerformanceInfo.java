package com.melvaRel.GameCloud.performance;

/**
 * Holds one report's worth of averages. A null average means that item has not arrived since the
 * last reset.
 */
public class PerformanceInfo {
    // Last received RTT sample within the current monitor time interval
    public int lastRTT = 0;
    // The average rtt of all received RTT samples within the current monitor time interval
    public float avgRTT = 0f;
    // The average network fps data info
    public Float avgNetworkFPS = null;
    // The average decode fps data info
    public Float avgDecodeFPS = null;
    // The average decode time data info
    public Float avgDecodeTime = null;
    // The average network frame interval data info
    public Float avgNetworkFrameInterval = null;
    // The average bandwidth data info
    public Float avgBandwidth = null;

    /**
     * Writes are grouped under this lock so a reset or RTT update lands as one step.
     */
    private final Object lock = new Object();

    public void reset() {
        synchronized (this.lock) {
            this.lastRTT = 0;
            this.avgRTT = 0f;
            this.avgNetworkFPS = null;
            this.avgDecodeFPS = null;
            this.avgDecodeTime = null;
            this.avgNetworkFrameInterval = null;
            this.avgBandwidth = null;
        }
    }

    public void updateRtt(int lastRTT, float avgRTT) {
        synchronized (this.lock) {
            this.lastRTT = lastRTT;
            this.avgRTT = avgRTT;
        }
    }

    public void updateCollectorData(GcCollectorCallbackInfo.DataItem item, float data) {
        synchronized (this.lock) {
            // DATA_ITEM_COUNT has no case and leaves every field unchanged. A repeated item
            // overwrites the earlier value.
            switch ((item)) {
                case DATA_ITEM_NETWORK_FPS:
                    this.avgNetworkFPS = data;
                    break;
                case DATA_ITEM_DECODE_FPS:
                    this.avgDecodeFPS = data;
                    break;
                case DATA_ITEM_DECODE_TIME:
                    this.avgDecodeTime = data;
                    break;
                case DATA_ITEM_NETWORK_FRAME_INTERVAL:
                    this.avgNetworkFrameInterval = data;
                    break;
                case DATA_ITEM_BANDWIDTH:
                    this.avgBandwidth = data;
                    break;
            }
        }
    }

    /**
     * RTT fields are left out: they default to 0 rather than null and are filled in only after
     * this returns true.
     */
    public boolean isComplete() {
        return (this.avgNetworkFPS != null
            && this.avgDecodeFPS != null
            && this.avgDecodeTime != null
            && this.avgNetworkFrameInterval != null
            && this.avgBandwidth != null);
    }

    @Override
    public String toString() {
        return "PerformanceInfo{" +
                "lastRTT=" + lastRTT +
                ", avgRTT=" + avgRTT +
                ", avgNetworkFPS=" + avgNetworkFPS +
                ", avgDecodeFPS=" + avgDecodeFPS +
                ", avgDecodeTime=" + avgDecodeTime +
                ", avgNetworkFrameInterval=" + avgNetworkFrameInterval +
                ", avgBandwidth=" + avgBandwidth +
                '}';
    }
}
