/*
 * Holds the fixed strings shared by the ads tracker: the preferences file name, key names and a
 * key prefix, plus numeric device type codes grouped under DeviceType.
 */
package com.galsavik.jioads.tracker.util

object Constants {
    val TAG = "merc"
    /**
     * Utils reads this on every call, so reassigning it changes which preferences file later reads
     * and writes use.
     */
    var ADS_TRACKER_PREF = "ads_tracker_pref"
    var CONFIG_READTIME = "config_readtime"
    const val META_KEY = "md_"
    val BPID = "bpID"
    val ADID = "adID"
    val M_IFA_ID = "ifa"

    val USER_AGENT = "userAgent"
    val CHANNEL_ID = "channelID"
    val LAT = "lat"
    val LON = "lon"
    val SYSTEM_TIMESTAMP = "response_trigger_timestamp"
    val DEFAULT_IMP = "default_imp"
    val DEFAULT_START = "default_start"
    val DEFAULT_FQ = "default_fq"
    val DEFAULT_MQ = "default_mq"
    val DEFAULT_TQ = "default_tq"
    val DEFAULT_CV = "default_cv"

    interface DeviceType {
        companion object {
            const val DEVICE_TYPE_MOBILE = 1
            const val DEVICE_TYPE_TABLET = 2
            const val DEVICE_TYPE_STB = 4
        }
    }
}
