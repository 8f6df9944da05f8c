/*
 * Turns JSON text into model objects. parseContent maps a config document onto an XrayConfig:
 * three top-level strings, plus one XrayData for each object under "slots". parseAds walks the
 * nested "result", "asi", "cmps", "dd" and "ads" objects and parses each embedded creative. It
 * then uses SizeSelector to choose one of the creative's offered image sizes for the wanted
 * dimensions, and returns the kept creatives together with an image holder map.
 */
package com.galsavik.jioads.xrayview

import android.text.TextUtils
import com.galsavik.jioads.nativeads.AdImageHolder
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.models.XrayConfig
import org.json.JSONObject

abstract class XrayParser {
    companion object {
        fun parseContent(data: String?): XrayConfig? {
            // Null or empty input returns null without parsing; malformed JSON is caught below and
            // also yields null.
            if (TextUtils.isEmpty(data)){
                return null
            }

            try {
                val xrayConfig = XrayConfig()
                val mainJson = JSONObject(data)
                // Each top-level field is copied only when present, so absent keys leave
                // XrayConfig's own values in place.
                if (mainJson.has("primaryContentId")){
                    xrayConfig.key = mainJson.optString("primaryContentId")
                }
                if (mainJson.has("contentId")){
                    xrayConfig.label = mainJson.optString("contentId")
                }
                if (mainJson.has("contentSource")){
                    xrayConfig.subtitle = mainJson.optString("contentSource")
                }

                if (mainJson.has("slots")){
                    // If "slots" is present but is not an object, the config is returned with only
                    // the top-level fields set and entries left untouched.
                    val slots = mainJson.optJSONObject("slots") ?: return xrayConfig
                    val keys = slots.keys()
                    val xrayDataList = arrayListOf<XrayConfig.XrayData>()
                    while (keys.hasNext()){
                        val key = keys.next()
                        // Each slot key becomes the entry's status. Values that are not objects
                        // are skipped, and missing timestamps read as 0 through optLong.
                        val xrayData = slots.optJSONObject(key) ?: continue
                        val timing = XrayConfig.XrayData.Timing()
                        val startTimeStamp = xrayData.optLong("startTimeStamp")
                        val endTimeStamp = xrayData.optLong("endTimeStamp")
                        val products = xrayData.optJSONArray("product")
                        timing.startTime= startTimeStamp
                        timing.endTime = endTimeStamp
                        val newXrayData = XrayConfig.XrayData()
                        newXrayData.status = key
                        newXrayData.timing = timing
                        // The "product" array is stored unparsed and is null when absent.
                        newXrayData.jsonData = products
                        xrayDataList.add(newXrayData)
                    }
                    // entries is assigned a new list even when every slot was skipped and the list
                    // is empty.
                    xrayConfig.entries = xrayDataList
                }
                return xrayConfig
            }catch (ex: Exception){
                ex.printStackTrace()
            }
            return null
        }

        fun parseAds(
            mainScheduleJson: String?,
            desiredDimen: IntArray?
        ): Pair<ArrayList<MediaItemInfo>, HashMap<String, AdImageHolder>> {
            // desiredDimen must be non-null, with the width at index 0 and the height at index 1;
            // a null array throws here. An unparsable mainScheduleJson throws at the JSONObject
            // call below, and neither exception is caught in this method.
            val mainSchedule = Pair(desiredDimen!![0], desiredDimen[1])
            val adsList: ArrayList<MediaItemInfo> = arrayListOf()
            val imageAdHolderMap: HashMap<String, AdImageHolder> = hashMapOf()
            val mainJson = JSONObject(mainScheduleJson)
            if (mainJson.has("success")) {
                val successString = mainJson.optString("success")
                if (!TextUtils.isEmpty(successString)) {
                    // "success" is read as text, and toBoolean accepts only "true" regardless of
                    // case, so a JSON true or "TRUE" passes while "1" does not. Any other value
                    // returns the two empty collections.
                    if (successString.toBoolean() && mainJson.has("result")) {
                        val resultNode = mainJson.getJSONObject("result")
                        if (resultNode.has("asi")) {
                            val ASI = resultNode.optJSONObject("asi")
                            val adSlotIDKeys = ASI.keys()
                            while (adSlotIDKeys.hasNext()) {
                                // Each nesting level has its own try, so a failure inside one
                                // slot, decision or ad is logged and the loop continues with the
                                // next key instead of ending the whole parse.
                                try {
                                    val adSlotId = adSlotIDKeys.next()
                                    val adSlot = ASI.optJSONObject(adSlotId) ?: continue
                                    val cmps = adSlot.optJSONObject("cmps") ?: continue
                                    val dd = cmps.optJSONObject("dd") ?: continue
                                    val dynamicDecisionKeys = dd.keys()
                                    while (dynamicDecisionKeys.hasNext()) {
                                        try {
                                            val dynamicDecisionKey = dynamicDecisionKeys.next()
                                            val decisionObject = dd.optJSONObject(dynamicDecisionKey)
                                                ?: continue
                                            val ads = decisionObject.optJSONObject("ads") ?: continue
                                            val adsKeys = ads.keys()
                                            while (adsKeys.hasNext()){
                                                val adPodID = adsKeys.next()
                                                Logger.printer.logError("AdId: $adPodID")
                                                val adData = ads.optJSONObject(adPodID) ?: continue
                                                try {
                                                    // The "ad" value is itself JSON text and is parsed a
                                                    // second time to build the creative.
                                                    val ad = adData.optString("ad")
                                                    if (!TextUtils.isEmpty(ad)) {
                                                        val adInfo = JSONObject(ad)
                                                        val creativeAd = CreativeParser().parseCreative(adInfo)
                                                        // subtitle is set to this ad's key within "ads".
                                                        creativeAd.subtitle = adPodID
                                                        // The creative's linkUrl must hold a JSON object
                                                        // keyed by size strings such as "320x480". Those
                                                        // keys become the candidates for SizeSelector, and
                                                        // the value under the chosen key then replaces
                                                        // linkUrl.
                                                        val sizesJson = JSONObject(creativeAd.linkUrl)
                                                        val sizeKeys = sizesJson.keys()
                                                        val availableSizes: ArrayList<String> = arrayListOf()
                                                        while (sizeKeys.hasNext()){
                                                            val key = sizeKeys.next()
                                                            availableSizes.add(key)
                                                        }
                                                        Logger.printer.debug("Available List = $availableSizes")
                                                        val selectedSize = SizeSelector.pickBestSize(mainSchedule, availableSizes)
                                                        // An ad is kept only when a size was chosen, and the
                                                        // holder receives that chosen width and height.
                                                        if (selectedSize != null) {
                                                            Logger.printer.debug("Selected Size: ${selectedSize.first} X ${selectedSize.second}")
                                                            creativeAd.linkUrl  = sizesJson.optString("${selectedSize.first}x${selectedSize.second}")
                                                            adsList.add(creativeAd)

                                                            val adHolder = AdImageHolder(creativeAd.linkUrl, null, selectedSize.first, selectedSize.second , false)
                                                            imageAdHolderMap["mainImageByteArray"] = adHolder
                                                        }
                                                    }
                                                }catch (ex: Exception){
                                                    Logger.printer.logError(Utility.printStacktrace(ex))
                                                }
                                            }
                                        }catch (ex: Exception){
                                            Logger.printer.logError(Utility.printStacktrace(ex).toString())
                                        }
                                    }
                                }catch (ex: Exception){
                                    Logger.printer.logError(Utility.printStacktrace(ex).toString())
                                }
                            }
                        }
                    }
                }
            }
            // Returns empty collections, not null, when nothing qualifies.
            return Pair(adsList, imageAdHolderMap)
        }
    }
}
