/*
 * Singleton, reachable only through INSTANCE because the constructor is private, grouping
 * preference key names, a config URL and QoS and environment enums; getPrefsFileName exposes the
 * preferences file name.
 */
package com.galsavik.push.watchpartysdk;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    /*preferences file name**/
    private static final String prefsFileName = "TCS_PREFS";

    private static String subscriberIdKey = "util_subscriber_id";
    private static String uniqueIdKey = "UNIQUE_ID";

    private static String ispNameKey = "ispName";
    private static String devSubTypeKey = "devSubType";

    private static String configUrl = "https://push-config.example/adservice/Push2.0/STG-Push.json?ccb=";

    /**
     * Declared order is 1, 2, 0, so ordinal() differs from qosLevel, e.g. QOS_0 has ordinal 2.
     */
    public enum QOS {
        QOS_1(1),
        QOS_2(2),
        QOS_0(0);

        private QOS(int levelQos) {
            this.qosLevel = levelQos;
        }

        private final int qosLevel;
    }

    public enum Environment {
        PREPROD, PROD, SIT,STAGING,DEV
    }

    private Constants() {
    }

    public final String getPrefsFileName() {
        return prefsFileName;
    }
}
