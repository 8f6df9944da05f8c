/*
 * Builds a readable device name from the platform's manufacturer and model strings, title-casing
 * words along the way.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK;

import android.os.Build;
import android.text.TextUtils;

class Utility {


    /**
     * Uppercases the first letter at the start or after whitespace and keeps everything else.
     * Non-letters don't clear the flag, so "1st phone" becomes "1St Phone". Empty or null input is
     * returned unchanged.
     */
    private static String toTitleCase(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. Maker "acme" with model "acme x1" gives "Acme X1",
        // while model "Z2" gives "Acme Z2".
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        } else {
            return toTitleCase(manufacturer) + " " + model;
        }
    }


}
