package com.galsavik;

import android.os.Build;

public final class DeviceChecks {
    /**
     * True only when both brand and board match exactly; the comparison is case sensitive.
     */
    public static Boolean isLaptopDevice() {
        StringBuilder sb = new StringBuilder("is Device Laptop Brand: ");
        String brand = Build.BRAND;
        sb.append(brand).append(", Board: ").append(Build.BOARD);
        return Boolean.valueOf(brand.equals("Jio") && Build.BOARD.equals("JioBook"));
    }

    /**
     * Matches on the brand alone, case sensitive.
     */
    public static Boolean isQcomDevice() {
        StringBuilder sb = new StringBuilder("is Device Pos Brand: ");
        String brand = Build.BRAND;
        sb.append(brand).append(", Board: ").append(Build.BOARD);
        return Boolean.valueOf(brand.equals("qcom"));
    }
}
