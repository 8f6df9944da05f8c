/*
 * Describes an ad failure as a code, a title and an optional free-text description. The nested
 * enum pairs each kind of failure with a code string and a fixed message. The companion factories
 * are the only way to set code and title, either from an enum entry (code plus its message) or
 * from a raw code string alone. After creation, callers can add only errorDescription.
 */
package com.galsavik.jioads.adinterfaces

/**
 * errorTitle and errorCode have private setters, so only the companion factories can fill them.
 * errorDescription can be set by any caller. requestBlockedTime starts at 0, and nothing
 * here changes it.
 */
class JioAdError {

    /**
     * Holds the enum entry's errorMessage when built from a JioAdErrorType, and stays null when
     * built from a raw code string.
     */
    var errorTitle: String? = null
        private set
    var errorCode: String? = null
        private set
    var errorDescription: String? = null
    /**
     * Being internal, this counter can be read or written only from code in the same module.
     */
    internal var requestBlockedTime = 0

    /**
     * Every entry's code string is distinct across both prefix groups, so a code maps back to at
     * most one entry. The enum's own errorCode property is separate from the outer class's
     * errorCode, and the factories copy one into the other.
     */
    enum class JioAdErrorType(val errorCode: String, val errorMessage: String) {
        ERROR_FETCHING_ADVID("m101", "Error while fetching advid"),
        ERROR_FETCHING_UID("m102", "Error while fetching UID"),
        ERROR_FETCHING_VAST_META_DATA("m103", "Error fetching vast meta data"),
        ERROR_NOFILL("m104", "No Fill"),
        ERROR_INTERNET_NOT_AVAILABLE("m105", "Internet is not available"),
        ERROR_TIMEOUT("m106", "Timeout while fetching ad"),
        ERROR_MISMATCH_AD_TYPE("m107", "Wrong UX type"),
        ERROR_NETWORK_ERROR("m108", "Network Error"),
        ERROR_MANDATORY_PARAM_MISSING("m109", "Mandatory params missing"),
        ERROR_RENDITION_ERROR("m110", "Ad rendition error"),
        ERROR_PARSING("m111", "Parsing error"),
        ERROR_CACHE_AD("m112", "CacheAd failed"),
        ERROR_AD_DOWNLOADING("m113", "Error while downloading ad"),
        ERROR_AD_SPOT_DOES_NOT_EXIST("m114", "Ad Spot doesn't exists"),
        ERROR_REQUEST_BLOCKED("m115", "AD request not allowed"),
        ERROR_ADSPOT_NOT_LINKED("m116", "AD Spot not linked to application"),
        ERROR_INVALID_RESTRICTED_ORIGIN_REQUEST(
            "m117",
            "Request from Invalid/restricted origin"
        ),
        ERROR_UA_INVALID("m118", "UA is Invalid/doesn't exist"),
        ERROR_OS_INVALID("m119", "OS is Invalid/doesn't exist"),
        ERROR_FETCHING_ADVID_OR_UID("m120", "Error while fetching advid or uid"),
        ERROR_ADPOD_TIMEOUT("m121", "Ad Pod timeout error"),
        ERROR_RESTRICTED_API(
            "m122",
            "Restricted api, please contact your account manager for more details"
        ),
        ERROR_PLAYER_PREPARATION_FAILED("m123", "Player preparation failed"),
        ERROR_DAILY_IMPRESSION_LIMIT_REACHED("m124", "User daily impression limit reached"),
        ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED("m125", "user lifetime impression limit reached"),
        ERROR_DAILY_CLICK_LIMIT_REACHED("m126", "user click daily limit reached"),
        ERROR_LIFETIME_CLICK_LIMIT_REACHED("m127", "user click lifetime limit reached"),
        ERROR_DAILY_VIEW_LIMIT_REACHED("m128", "user completed view daily limit reached"),
        ERROR_LIFETIME_VIEW_LIMIT_REACHED("m129", "user completed view lifetime limit reached"),
        ERROR_MINUTE_IMPRESSION_LIMIT_REACHED("m130", "user minute wise impression limit reached"),
        ERROR_HOUR_IMPRESSION_LIMIT_REACHED("m131", "user hourly impression limit reached"),
        ERROR_MINUTE_CLICK_LIMIT_REACHED("m132", "user click minute wise limit reached"),
        ERROR_HOUR_CLICK_LIMIT_REACHED("m133", "user click hourly limit reached"),
        ERROR_MINUTE_VIEW_LIMIT_REACHED("m134", "user completed view minute wise limit reached"),
        ERROR_HOUR_VIEW_LIMIT_REACHED("m135", "user completed view hourly limit reached"),
        ERROR_INVALID_AD_REQUEST_PARAMETERS("m136", "Invalid Ad Request Parameters"),
        ERROR_IN_REQUEST_MASTER_CONFIG("m137", "Master Config Download failed"),
        ERROR_IN_AD_CLICK("m138", "Error during CTA click"),
        ERROR_IN_MEDIATION("m139", "Mediation Error"),
        ERROR_IN_BACKUP_AD("m140", "Not able to render backup ad"),
        ERROR_IN_JS_TARGETING("m141", "JS Exception during targeting"),
        ERROR_IN_VMAP_BUILDER("m142", "VMAP builder error"),
        ERROR_IN_LOAD_AD("m143", "LoadAd failed"),
        ERROR_VOD_VMAP("m144", "Empty VAST Document"),
        ERROR_VIDEO_TIMEOUT("m145", "Video Ad Timeout Error"),

        /**
         * Numbering restarts at 101 for the s-prefixed codes, so the whole string, prefix
         * included, is needed to tell entries apart. For example, ERROR_FETCHING_ADVID is "m101"
         * while ERROR_STREAM_URL_EMPTY is "s101".
         */
        ERROR_STREAM_URL_EMPTY("s101", "Stream view url cannot be empty"),
        ERROR_VOD_HEADERS_NULL("s102", "Headers cannot be null for VOD stream type"),
        ERROR_VOD_HEADERS_MARKERS_EMPTY("s103", "Headers markers cannot be empty"),
        ERROR_VOD_HEADERS_CONTENT_EMPTY("s104", "Headers content URL cannot be empty"),

        MALFORMED_URL("s105", "Malformed URL Observed"),
        SOCKET_TIMEOUT("s106", "Socket Timeout while network call"),
        CONNECTION_REFUSED("s107", "Unable to connect while network call"),
        PEER_UNVERIFIED("s108", "SSLPeerUnverifiedException while network call"),
        IO_ERROR("s109", "IOException while network call"),
        UNKNOWN_ERROR("s110", "Unknown exception while network call"),
        WRAPPER_FAILED("s111", "Wrapper ad failed"),
        INVALID_ADSPOT("s112", "Invalid Adspot ID"),
        SPOT_AD("s113", "Spot Ads Failure"),
        COHORT_ID_FAILURE("s114", "Cohort Group ID Failure")
    }

    // Static factory methods
    companion object {
        @JvmStatic
        fun getJioAdError(jioAdErrorType: JioAdErrorType): JioAdError {
            val jioAdError = JioAdError()
            jioAdError.errorCode = jioAdErrorType.errorCode
            jioAdError.errorTitle = jioAdErrorType.errorMessage
            return jioAdError
        }

        /**
         * This overload accepts any string, with no check that it matches an enum code, so
         * errorTitle stays null and consumers cannot rely on a title being present. Kotlin picks
         * it over the enum overload whenever the argument is a String.
         */
        @JvmStatic
        fun getJioAdError(errorCode: String): JioAdError {
            val jioAdError = JioAdError()
            jioAdError.errorCode = errorCode
            return jioAdError
        }
    }
}
