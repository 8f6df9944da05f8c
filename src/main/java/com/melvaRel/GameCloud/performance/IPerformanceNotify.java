package com.melvaRel.GameCloud.performance;

/**
 * Called only after all five averages have arrived since the last report.
 */
public interface IPerformanceNotify {
    /**
     * Notify application layer average performance information
     * @param performanceInfo the instance of PerformanceInfo
     */
    public void onPerformanceNotify(PerformanceInfo performanceInfo);
}
