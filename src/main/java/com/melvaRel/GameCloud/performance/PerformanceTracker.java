package com.melvaRel.GameCloud.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device description that Entry reports once per player init
 * (PerformanceManager.reportDeviceInfo, event DEVICE_INFO): taken from the context when created,
 * written out by toString.
 */
public class PerformanceTracker {
    private final String manufacturer;
    private final String model;
    private final String osVersion;
    private final int sdkInt;
    private final int screenWidth;
    private final int screenHeight;
    private final int densityDpi;
    private final long totalMemory;
    private final int cpuCount;

    public PerformanceTracker(Context context) {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        totalMemory = memoryInfo.totalMem;
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

    @Override
    public String toString() {
        return "PerformanceTracker{" +
                "manufacturer=" + manufacturer +
                ", model=" + model +
                ", osVersion=" + osVersion +
                ", sdkInt=" + sdkInt +
                ", screen=" + screenWidth + "x" + screenHeight +
                ", densityDpi=" + densityDpi +
                ", totalMemory=" + totalMemory +
                ", cpuCount=" + cpuCount +
                '}';
    }
}
