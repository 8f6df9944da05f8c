/*
 * Reports device traits from android.os.Build string fields; each check is an exact,
 * case-sensitive comparison returned as a boxed Boolean.
 */
package com.galsavik;

import android.os.Build;

public final class DeviceChecks {
    public static Boolean isLaptopDevice() {
        String brand = Build.BRAND;
        return Boolean.valueOf(brand.equals("Jio") && Build.BOARD.equals("JioBook"));
    }

    public static Boolean isQcomDevice() {
        String brand = Build.BRAND;
        return Boolean.valueOf(brand.equals("qcom"));
    }
}
