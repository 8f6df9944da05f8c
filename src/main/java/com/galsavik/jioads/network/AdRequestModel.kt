/*
 * Holds the inputs of one ad request as nullable constructor properties, plus mutable per-request
 * state that is filled in later: retry count, refresh interval, target and click URLs, response
 * body and error message. equals, hashCode and toString are written by hand over the constructor
 * properties only. As a result, two models built from the same inputs compare equal and hash
 * alike, even when their later responses or retry counts differ.
 */
package com.galsavik.jioads.network

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView

/**
 * Every parameter is nullable, so any of them may arrive as null. Only adFetchLimit has a default
 * (null), so it is the only one a caller can omit.
 */
class AdRequestModel(
    val context: Context?,
    val adspotId: String?,
    val predefinedMetadata: HashMap<String, String>?,
    val removeMetaKeys: Array<String>?,
    val prevOrientation: JioAdView.ORIENTATION_TYPE?,
    private val isRefreshRequest: Boolean?,
    val packageName: String?,
    val mMetaData: Map<String, String>?,
    val advId: String?,
    private val subscriberId: String?,
    private val requestTimeOut: Int?,
    val localStore: String?,
    private val shouldUseVolley: Boolean?,
    val adType: JioAdView.AD_TYPE?,
    val dynamicSizes: List<Any?>?,
    val adCount: Int?,
    val adMaxDuration: Int?,
    val adMinDuration: Int?,
    val isSetAsSystemApp: Boolean?,
    val customAdSize: String?,
    var adFetchLimit: Int? = null
) {
    /**
     * The properties declared in this body are not read by equals, hashCode or toString, so
     * setting them never changes how a model compares, hashes or prints.
     */
    val timestamp: Long? = null
    var retryCount: Int? = null
    /**
     * refreshInterval is the only body property that cannot be null; it starts at 0.
     */
    var refreshInterval: Long = 0
    var targetUrl: String? = null
    var clickUrl: String? = null
    var responseBody: String? = null
    var errorMessage: String? = null

    /**
     * Checks identity first, then type, then compares all 21 constructor properties one by one,
     * including the private ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRequestModel) return false
        return context == other.context &&
                adspotId == other.adspotId &&
                predefinedMetadata == other.predefinedMetadata &&
                removeMetaKeys == other.removeMetaKeys &&
                prevOrientation == other.prevOrientation &&
                isRefreshRequest == other.isRefreshRequest &&
                packageName == other.packageName &&
                mMetaData == other.mMetaData &&
                advId == other.advId &&
                subscriberId == other.subscriberId &&
                requestTimeOut == other.requestTimeOut &&
                localStore == other.localStore &&
                shouldUseVolley == other.shouldUseVolley &&
                adType == other.adType &&
                dynamicSizes == other.dynamicSizes &&
                adCount == other.adCount &&
                adMaxDuration == other.adMaxDuration &&
                adMinDuration == other.adMinDuration &&
                isSetAsSystemApp == other.isSetAsSystemApp &&
                customAdSize == other.customAdSize &&
                adFetchLimit == other.adFetchLimit
    }

    /**
     * Folds each property's hash into the result in declaration order, multiplying by 31 at each
     * step and using 0 for null. For example, if only adspotId is set and its hash is h, the
     * result is h*31^19, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = context?.hashCode() ?: 0
        result = 31 * result + (adspotId?.hashCode() ?: 0)
        result = 31 * result + (predefinedMetadata?.hashCode() ?: 0)
        // contentHashCode hashes the array's elements rather than its reference.
        result = 31 * result + (removeMetaKeys?.contentHashCode() ?: 0)
        result = 31 * result + (prevOrientation?.hashCode() ?: 0)
        result = 31 * result + (isRefreshRequest?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (mMetaData?.hashCode() ?: 0)
        result = 31 * result + (advId?.hashCode() ?: 0)
        result = 31 * result + (subscriberId?.hashCode() ?: 0)
        result = 31 * result + (requestTimeOut?.hashCode() ?: 0)
        result = 31 * result + (localStore?.hashCode() ?: 0)
        result = 31 * result + (shouldUseVolley?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        result = 31 * result + (dynamicSizes?.hashCode() ?: 0)
        result = 31 * result + (adCount?.hashCode() ?: 0)
        result = 31 * result + (adMaxDuration?.hashCode() ?: 0)
        result = 31 * result + (adMinDuration?.hashCode() ?: 0)
        result = 31 * result + (isSetAsSystemApp?.hashCode() ?: 0)
        result = 31 * result + (customAdSize?.hashCode() ?: 0)
        result = 31 * result + (adFetchLimit?.hashCode() ?: 0)
        return result
    }

    /**
     * removeMetaKeys goes through contentToString so its elements are printed instead of the
     * array's identity string.
     */
    override fun toString(): String {
        return "AdRequestModel(context=$context, adspotId=$adspotId, predefinedMetadata=$predefinedMetadata, removeMetaKeys=${removeMetaKeys?.contentToString()}, prevOrientation=$prevOrientation, isRefreshRequest=$isRefreshRequest, packageName=$packageName, mMetaData=$mMetaData, advId=$advId, subscriberId=$subscriberId, requestTimeOut=$requestTimeOut, localStore=$localStore, shouldUseVolley=$shouldUseVolley, adType=$adType, dynamicSizes=$dynamicSizes, adCount=$adCount, adMaxDuration=$adMaxDuration, adMinDuration=$adMinDuration, isSetAsSystemApp=$isSetAsSystemApp, customAdSize=$customAdSize, adFetchLimit=$adFetchLimit)"
    }

}
