/*
 * Turns a list of parsed VAST ads into playable media entries and answers lookups on the built
 * list. Each entry is a 19-slot array whose positions carry the URL, delivery type, size, tracking
 * map and other per-ad values. buildQualifiedVideoUrlList walks adList. For ordinary ads it uses
 * findVideoAsset and MediaFileSelector to pick a file, for skippable ones it builds a simpler
 * entry, and it appends each entry to resultList. When finished is set, the result is copied into
 * qualifiedUrls, which later calls return as is; setting fetched makes the next build drop both
 * lists and start over. getDeliveryType reads slot 1 of an entry from whichever list holds it, and
 * all entries share the one mediaByKey map.
 */
package com.galsavik.jioads.instreamads.vastparser.model

import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.MediaFileSelector
import com.galsavik.jioads.util.Utility

class VastMediaSelector{

    /**
     * Cache of a finished build. Once it is non-empty, buildQualifiedVideoUrlList returns it
     * unchanged until fetched is set, and getDeliveryType reads it in preference to resultList.
     */
    private val qualifiedUrls: MutableList<Array<out Any?>> = mutableListOf()
    /**
     * Reset flag: when true, the next build clears resultList and qualifiedUrls and sets the flag
     * back to false, so the list is rebuilt from adList.
     */
    var fetched = false
    var isFallbackEnabled = false
    /**
     * Source ads. Each qualifying element yields at most one entry per build, in list order.
     */
    var adList: List<VastAdInfo2?>? = ArrayList()
    var tagUrl: String? = null
    /**
     * Working list of built entries. Its size also counts how many qualifying ads are already
     * covered, so a repeated build appends only for ads past that count. It is set to null when
     * the cached list is returned.
     */
    private var resultList: MutableList<Array<out Any?>>? = mutableListOf()
    // When set, the built list is kept and returned by later calls
    var finished = false

    /**
     * Delivery type of the most recently chosen media file. It is overwritten for each ad during a
     * build and copied into slot 1 of that ad's entry.
     */
    private var deliveryType: String = "streaming"
    var mediaKeyFile: String = ""

    /**
     * Tracking events keyed by ad description. A put for a key already present replaces the
     * earlier event, so each description keeps only the last event added. This same map object is
     * placed in slot 18 of every entry, so later puts also show up in entries built earlier.
     */
    private var mediaByKey: HashMap<String?, VastTracking?>? = HashMap()

    /**
     * Returns the non-linear adSystem when it is non-empty; a null ad, a null adSystem or an empty
     * one all give an empty string.
     */
    private fun getMediaSource(ad: VastAdInfo2?): String? {
        var adsource: String? = ""
        if (ad?.nonLinear?.adSystem != null) {
            if (!TextUtils.isEmpty(ad.nonLinear?.adSystem)) {
                adsource = ad!!.nonLinear?.adSystem
            }
        }
        return adsource
    }

    /**
     * Reads slot 1 of the entry at currentVideoIndex, from the cached list when it is long enough
     * and from resultList otherwise. Any exception (for example a negative index), an index past
     * both lists, or a null or empty value yields "progressive". Skippable entries store null in
     * slot 1, so they always report "progressive".
     */
    fun getDeliveryType(currentVideoIndex: Int): String {
        var qualifiedDeliveryType: String? = ""
        try {
            qualifiedDeliveryType = if (qualifiedUrls.isNotEmpty() && qualifiedUrls.size > currentVideoIndex) {
                qualifiedUrls[currentVideoIndex][1]?.toString()
            } else {
                if (resultList != null) {
                    if (resultList!!.size > currentVideoIndex) {
                        resultList!![currentVideoIndex][1]?.toString()
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        } catch (e: java.lang.Exception) {
            return "progressive"
        }

        if (qualifiedDeliveryType == null || TextUtils.isEmpty(
                qualifiedDeliveryType
            )
        ) {
            return "progressive"
        }
        return qualifiedDeliveryType
    }


    /**
     * Synchronized so that concurrent builds on one instance don't interleave their changes to
     * resultList, qualifiedUrls and mediaByKey.
     */
    @Synchronized
    fun buildQualifiedVideoUrlList(
        context: Context?,
        jioAdView: JioAdView?
    ): MutableList<Array<out Any?>>? {
        try {
            // A pending reset takes priority over the cache: both lists are emptied, so the cache
            // check below falls through and a full rebuild runs.
            if (fetched) {
                if (resultList == null) {
                    resultList = mutableListOf()
                } else {
                    resultList!!.clear()
                }
                qualifiedUrls.clear()
                fetched = false
            }
            /*
            * If qualified Url List already available return old one.
            * */
            if (qualifiedUrls.isNotEmpty()) {
                // When a cached list exists, the working list is cleared, set to null and the
                // cache is returned; getDeliveryType then reads only from the cache.
                if (resultList != null) {
                    resultList!!.clear()
                }
                resultList = null
                return qualifiedUrls
            }
            // Counts the qualifying ads seen so far: skippable ones, and ones whose video asset
            // lists at least one impression. An entry is added only when resultList holds fewer
            // entries than this count. For example, if an earlier build left two entries, the
            // first two qualifying ads are passed over and the third is appended.
            var index = 0
            if (this.adList != null && (adList?.size ?: 0) > 0) {
                for (i in this.adList!!.indices) {
                    // Skippable ads bypass media file selection; their entry reuses the ad's own
                    // mediaUrl, width and height.
                    if (adList!![i]?.skippable == true) {
                        index += 1

                        if (resultList != null && (resultList!!.size < index)) {
                            // Tracking events come from the non-linear part when it has any,
                            // otherwise from each creative under creativeWrapper, with creatives
                            // whose trackingEvents is null skipped by the continue. When
                            // trackingEvents itself is null, neither source is used. A null
                            // description makes the !! throw, which ends the whole loop in the
                            // catch below.
                            if (adList!![i]?.nonLinear?.trackingEvents != null && adList!![i]?.nonLinear?.trackingEvents?.size!! > 0) {
                                val nonLinearList = adList!![i]?.nonLinear?.trackingEvents
                                if (nonLinearList != null) {
                                    for (y in nonLinearList) {
                                        mediaByKey?.put(adList!![i]?.description!!, y)
                                    }
                                }
                            } else if (adList!![i]?.nonLinear?.trackingEvents?.isEmpty() == true) {
                                val trackerList = adList!![i]?.nonLinear?.creativeWrapper?.creatives
                                if (trackerList!!.size > 0) {
                                    for (y in trackerList) {
                                        for (x in y!!.trackingEvents ?: continue) {
                                            mediaByKey?.put(adList!![i]?.description!!, x)
                                        }
                                    }
                                }
                            }

                            val ad = adList!![i]
                            ad?.let {
                                // Inside this initializer, index is the slot position 0 to 18 and
                                // shadows the counter above. Slot 9 is true here and false in
                                // ordinary entries, slot 15 holds the text "Mediation", width
                                // fills both slot 4 and slot 14, and slot 1 stays null.
                                val qualifiedVideoUrl = Array(19) { index ->
                                    when (index) {
                                        0 -> adList!![i]?.mediaUrl
                                        1 -> null
                                        2 -> null
                                        3 -> null
                                        4 -> adList!![i]?.width
                                        5 -> adList!![i]?.height
                                        6 -> null
                                        7 -> null
                                        8 -> null
                                        9 -> true
                                        10 -> adList!![i]?.videoController
                                        11 -> adList!![i]?.retryCount
                                        12 -> false
                                        13 -> null
                                        14 -> adList!![i]?.width
                                        15 -> "Mediation"
                                        16 -> null
                                        17 -> 0
                                        18 -> mediaByKey
                                        else -> null
                                    }
                                }
                                Logger.printer.debug(
                                    " added in qualifiedVideoUrlList " + adList!![i]?.mediaUrl
                                )
                                resultList?.add(qualifiedVideoUrl)
                            }
                        }
                    } else if (adList!![i] != null && findVideoAsset(adList!![i]) != null &&
                        (findVideoAsset(adList!![i])!!.impressions?.size
                            ?: 0) > 0
                    ) {
                        index += 1

                        if (resultList != null && (resultList!!.size < index)) {
                            var isMediation = false

                            // Mediation is on only when the view and its controller exist and the
                            // controller reports streaming enabled for this ad's description and
                            // type. It is passed to MediaFileSelector along with the view's
                            // videoBitRate, or 0 when there is no view.
                            if(jioAdView != null){
                                isMediation = (jioAdView.adViewController!= null &&
                                        jioAdView.adViewController!!.isStreamEnabled(adList!![i]?.description,adList!![i]?.adType))
                            }

                            val mediaTypeList =
                                findVideoAsset(adList!![i])!!.impressions
                            // With a null context no file is selected, so the ad gets no entry
                            // even though index has already advanced.
                            val bestMediaFile = context?.let {
                                MediaFileSelector(it).select(mediaTypeList, isMediation,jioAdView?.videoBitRate ?: 0)
                            }

                            if (bestMediaFile != null) {
                                val mediaUrl: String = bestMediaFile.mediaUrl
                                // A null or empty delivery type on the chosen file falls back to
                                // "progressive".
                                deliveryType = if (bestMediaFile.deliveryType != null && !TextUtils.isEmpty(bestMediaFile.deliveryType)) {
                                    bestMediaFile.deliveryType
                                } else {
                                    "progressive"
                                }

                                var adId = ""
                                var duration = ""
                                if (!adList!![i]?.nonLinear?.adId.isNullOrEmpty()) {
                                    adId = adList!![i]?.nonLinear?.adId.toString()
                                }
                                // Duration is taken only from the first companion and stays an
                                // empty string when that value is missing or empty.
                                if (adList!![i] != null && adList!![i]?.nonLinear?.companions != null && adList!![i]?.nonLinear?.companions?.size!! > 0) {
                                    if (!(adList!![i]?.nonLinear?.companions?.get(0)?.duration?.isEmpty() == true || adList!![i]?.nonLinear?.companions?.get(0)?.duration.isNullOrEmpty())) {
                                        duration = adList!![i]?.nonLinear?.companions?.get(0)?.duration.toString()
                                    }
                                }

                                val vastAdDetails = findVideoAsset(adList!![i])
                                // Slot 14 of these entries is Utility.convertTimeToSec applied to
                                // the asset's videoUrl.
                                val sec = Utility.convertTimeToSec(vastAdDetails?.videoUrl)

                                // Slot 12 is true only when clickThrough is present and non-empty.
                                var hasClickThrough = false
                                adList!![i]?.clickThrough?.let {
                                    hasClickThrough = it.isNotEmpty()
                                }

                                // Same tracking collection as the skippable branch, except that
                                // here a null description skips the put instead of throwing; the
                                // creativeWrapper path still uses !!.
                                if (adList!![i]?.nonLinear?.trackingEvents != null &&
                                    adList!![i]?.nonLinear?.trackingEvents?.size!! > 0) {
                                    val nonLinearList = adList!![i]?.nonLinear?.trackingEvents
                                    if(nonLinearList!=null){
                                        for (y in nonLinearList){
                                            adList!![i]?.description?.let {
                                                mediaByKey?.put(it,y)
                                            }
                                        }
                                    }
                                } else if (adList!![i]?.nonLinear?.trackingEvents?.isEmpty() == true) {
                                    val trackerList = adList!![i]?.nonLinear?.creativeWrapper?.creatives
                                    if (trackerList!!.size > 0) {
                                        for (y in trackerList){
                                            for (x in y!!.trackingEvents ?: continue){
                                                mediaByKey?.put(adList!![i]?.description!!,x)
                                            }
                                        }
                                    }
                                }

                                // Slots: 0 media URL, 1 delivery type, 2 description, 3 ad source,
                                // 4 and 5 file width and height, 6 timeout as text (the string
                                // "null" when timeoutMillis is null), 7 ad id, 8 duration, 9
                                // false, 10 and 11 null, 12 click-through flag, 13 ad type, 14
                                // seconds, 15 VAST version, 16 tag URL, 17 skip offset, 18 the
                                // shared tracking map.
                                val qualifiedVideoUrl = arrayOf(
                                    mediaUrl,
                                    deliveryType,
                                    adList!![i]?.description,
                                    getMediaSource(
                                        adList!![i]
                                    ),
                                    bestMediaFile.width, bestMediaFile.height,
                                    adList!![i]?.timeoutMillis.toString(),
                                    adId,
                                    duration,
                                    false,
                                    null,
                                    null,
                                    hasClickThrough,
                                    adList!![i]?.adType,
                                    sec,
                                    adList!![i]?.vastVersion,
                                    adList!![i]?.vastAdTagUrl,
                                    adList!![i]?.skipOffsetSeconds,
                                    mediaByKey
                                )
                                Logger.printer.debug("added in qualifiedVideoUrlList $mediaUrl")
                                resultList?.add(qualifiedVideoUrl)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure mid-loop is only logged. Entries added before it stay in resultList, and
            // the finished copy below still runs.
            Logger.printer.error(Utility.printStacktrace(e))
        }
        // Only a finished build is cached. The copy is a separate list holding the same entry
        // arrays, so a later clear of resultList doesn't empty the cache.
        if (finished && resultList != null) {
            qualifiedUrls.clear()
            qualifiedUrls.addAll(resultList!!)
        }
        return resultList
    }

    /**
     * Returns the first companion's clickTrackers. When those are null or empty and a second
     * companion has non-null clickTrackers, the second companion's list is returned instead.
     */
    fun getMediaFileUrl(ad: VastAdInfo2?): List<String?>? {
        var mediaFiles: List<String?>? = null
        if (ad != null && ad.nonLinear != null && ad.nonLinear?.companions?.size ?: 0 >= 1 &&
            ad.nonLinear?.companions?.get(0)?.clickTrackers != null
        ) {
            mediaFiles = ad.nonLinear?.companions?.get(0)?.clickTrackers
        }

        if (mediaFiles.isNullOrEmpty()) {
            if (ad != null && ad.nonLinear != null &&
                ad.nonLinear?.companions != null && ad.nonLinear?.companions?.size ?: 0 > 1) {
                if (ad.nonLinear?.companions?.get(1)?.clickTrackers != null) {
                    mediaFiles = ad.nonLinear?.companions?.get(1)?.clickTrackers
                }
            }
        }
        return mediaFiles
    }

    //Fetching Linear Elements from xml
    fun findVideoAsset(vastAd: VastAdInfo2?): VastAdDetails? {
        // Takes the first companion's linearAd, falling back to the second companion's when the
        // first has none. It returns null when neither exists or when the ad or nonLinear is null.
        // The build calls it several times per ad and gets the same result each time.
        var qualifiedVideoAsset: VastAdDetails? = null
        if (vastAd != null && vastAd.nonLinear != null && vastAd.nonLinear?.companions?.size?: 0 >= 1 && vastAd.nonLinear?.companions?.get(0)?.linearAd != null
        ) {
            qualifiedVideoAsset = vastAd.nonLinear?.companions?.get(0)?.linearAd
        }

        if (qualifiedVideoAsset == null) {
            if(vastAd!=null && vastAd?.nonLinear != null &&
                vastAd?.nonLinear?.companions != null && vastAd?.nonLinear?.companions?.size?: 0 > 1){
                if(vastAd?.nonLinear?.companions?.get(1)?.linearAd != null){
                    qualifiedVideoAsset = vastAd?.nonLinear?.companions?.get(1)?.linearAd
                }
            }
        }
        return qualifiedVideoAsset
    }

    //Fetching Linear Elements from xml
    fun findCompanionVideoAsset(vastAd: VastAdInfo2?): VastAdDetails? {
        // Same two-step lookup as findVideoAsset, but over the companion's errors list instead of
        // the non-linear companions.
        var qualifiedVideoAsset: VastAdDetails? = null
        if (vastAd != null && vastAd.companion != null && vastAd.companion?.errors?.size?: 0 >= 1 && vastAd.companion?.errors?.get(0)?.linearAd != null
        ) {
            qualifiedVideoAsset = vastAd.companion?.errors?.get(0)?.linearAd
        }

        if (qualifiedVideoAsset == null) {
            if(vastAd!=null && vastAd?.companion != null &&
                vastAd?.companion?.errors != null && vastAd?.companion?.errors?.size?: 0 > 1){
                if(vastAd?.companion?.errors?.get(1)?.linearAd != null){
                    qualifiedVideoAsset = vastAd?.companion?.errors?.get(1)?.linearAd
                }
            }
        }
        return qualifiedVideoAsset
    }
}
