/*
 * Times an interval in milliseconds: start stamps the wall clock, and end subtracts that stamp
 * from the current time and reports the difference as a string through
 * PerformanceManager.notifyEvent under this counter's service code.
 */
package com.melvaRel.GameCloud.performance;

public class DurationCounter {
    private long startTime = 0;

    private final PerformanceServiceCode serviceCode;

    public DurationCounter(PerformanceServiceCode serviceCode){
        this.serviceCode = serviceCode;
    }

    /**
     * End duration counter
     */
    public void end(){
        long endTime = System.currentTimeMillis();
        long duration = endTime - this.startTime;

        PerformanceManager.getInstance().notifyEvent(this.serviceCode, String.valueOf(duration));
    }

    /**
     * start duration counter
     */
    public void start(){
        this.startTime = System.currentTimeMillis();
    }
}
