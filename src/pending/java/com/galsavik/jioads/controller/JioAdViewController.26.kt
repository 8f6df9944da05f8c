package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.network.NetworkTask
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.xrayview.XrayParser
import com.galsavik.jioads.xrayview.models.XrayConfig
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONObject

class JioAdViewController {

    private var context: Context? = null
    private var isAdLoaded: Boolean = false
    private var adPosition: Int = 0
    private var adUnitId: String? = null
    private var isPrismLoaded: Boolean = false
    private var appErrorFlag: String? = null
    private var adParams: HashMap<String,String>? = null
    private var responseHeaders: MutableMap<String, String>? = null
    private var refreshTimer: CountDownTimer? = null
    private var adView: JioAdView? = null
    private var adListener: AdViewController? = null
    private var rendererAdListener: AdDataCallback? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var nativeAdController: NativeAdController? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var currentAdSpotId: String? = null
    private var podTimer: CountDownTimer? = null
    private var ccbValue: String? = null
    private var xrayModel: XrayConfig? = null

    fun fetchSlotFile(contentId: String, isWarmUp: Boolean, isPrismContainerLoading: Boolean) {
        Logger.debug("${adView?.getAdSpotId()} Calling cdn slot file api")
        val networkTask = NetworkTask(
            0, null, null,adView?.requestTimeout,
            object : NetworkTaskListener {

                override fun onSuccess(response: String?, headersString: MutableMap<*, *>?) {

                    val listener = adListener
                    // Both callbacks drop the response once the listener is gone or already holds
                    // a loaded ad, so a late slot file never replaces an ad that has loaded.
                    if (listener == null || listener.isLoaded()) return

                    // A warm-up response only signals success; its body is not parsed.
                    if (isWarmUp) {
                        Logger.debug("warmup api called successfully")
                        return
                    }
                    Logger.printLong(response)
                    setXrayAdModel(XrayParser.parse(response))

                    // When a prism container is loading, the parsed slot model leads straight to
                    // loading prism ads at the paused video position. Otherwise the matching
                    // warm-up file is requested next.
                    if (isPrismContainerLoading) {
                        val view = adView
                        if (view != null) {
                            val pausedTime = view.videoPausedTime
                            adView?.loadPrismAds(adView?.prismContainer, pausedTime, false,adView?.getMetaData())
                        }
                    } else {
                        // This second call passes isWarmUp as true, so its success path only logs
                        // and its 404 path advances the model index.
                        fetchSlotFile(contentId, true, false)
                    }
                }

                override fun onError(responseCode: Int, error: Any) {
                    val listener = adListener
                    if (listener == null || listener.isLoaded()) return

                    Logger.logError("Error while fetching slot file.responseCode= $responseCode")
                    // A 404 on the warm-up file is not reported as an error. The model index is
                    // set to 1 and visibility is switched on from a background thread.
                    if (isWarmUp && responseCode == 404) {

                        getXrayModel()?.setIndex(1)

                        val singleThreadExecutor = Executors.newFixedThreadPool(1)

                        singleThreadExecutor.submit {
                            setVisibilityState(true)
                        }
                        return
                    }
                    // Only prism-container loads report an error to the listener; other failures
                    // are only logged.
                    if (isPrismContainerLoading) {
                        val jioAdError =
                            JioAdError.create(JioAdError.JioAdErrorType.ERROR_ADSPOT_NOT_LINKED)
                        jioAdError.setErrorDescription("Content Id not set")
                        adListener?.reportError(jioAdError, false, null, null, null, null,"")
                    }
                }
            })
        var slotFileUrl: String

        // Both URLs use the package name and content id and differ only in the suffix. For content
        // "abc" they end in "abc_warmup.json" and "abc.json".
        if (isWarmUp)
            slotFileUrl =
                "https://slots.example/prism/" + context?.getPackageName() + "/" + contentId + "_warmup.json"
        else
            slotFileUrl =
                "https://slots.example/prism/" + context?.getPackageName() + "/" + contentId + ".json"

        Logger.debug("$slotFileUrl")

        networkTask.execute(slotFileUrl)
    }

    /**
     * Reads an integer from the JSON in the JIO_DATA response header, looked up by its lowercased
     * name. Returns 0 when the headers, that header or the key are absent, or when the JSON fails
     * to parse.
     */
    fun getIntParam(key: String): Int {
        try {
            if (responseHeaders != null && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                    .lowercase(Locale.ROOT))
            ) {
                val jioData = responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                    .lowercase(Locale.ROOT)] as String?
                val jioDataJson = JSONObject(jioData)
                // "at" is stored as a string and narrowed to the codes 5, 7, 8, 9 and 11, so "12"
                // and "abc" both yield 0.
                if (key == "at" && jioDataJson.has("at")) {
                    val `val` = jioDataJson.getString("at")
                    var type: Int
                    try {
                        type = `val`.toInt()
                    } catch (e: NumberFormatException) {
                        return 0
                    }
                    // Only the known ad type codes are passed through
                    when (type) {
                        5 -> return 5
                        11 -> return 11
                        7 -> return 7
                        8 -> return 8
                        9 -> return 9
                        else -> return 0
                    }
                } else if (jioDataJson.has(key)) {
                    // getInt throws on a non-numeric value, and the outer catch turns that into 0.
                    return jioDataJson.getInt(key)
                }
            }
            return 0
        } catch (e: Exception) {
            return 0
        }
    }

     /**
      * Starts from the SDK-wide predefined metadata and adds each targeting field of the ad view
      * under its short key. A null field leaves any predefined entry with the same key unchanged.
      */
     fun buildMetaData(): HashMap<String, String> {
        var metaDataMap = JioAds.getInstance().getPredefinedMetaData()

        val id = adView?.channelID
        if (id != null) {
            metaDataMap["chid"] = id
        }
        val channelName = adView?.channelName
        if (channelName != null) {
            metaDataMap["chnm"] = channelName
        }
        val showName = adView?.getShowName()
        if (showName != null) {
            metaDataMap["shnm"] = showName
        }
        val pageCategory = adView?.getPageCategory()
        if (pageCategory != null) {
            metaDataMap["pcat"] = pageCategory
        }
        val sectionCategory = adView?.getSectionCategory()
        if (sectionCategory != null) {
            metaDataMap["scat"] = sectionCategory
        }
        val languageOfArticle = adView?.getLanguageOfArticle()
        if (languageOfArticle != null) {
            metaDataMap["loa"] = languageOfArticle
        }
        val language = adView?.getLanguage()
        if (language != null) {
            metaDataMap["lang"] = language
        }
        val contentId = adView?.getContentID()
        if (contentId != null) {
            metaDataMap["ctid"] = contentId
        }
        val contentTitle = adView?.getContentTitle()
        if (contentTitle != null) {
            metaDataMap["cttitle"] = contentTitle
        }
        val contentType = adView?.getContentType()
        if (contentType != null) {
            metaDataMap["ctype"] = contentType
        }
        val vendor = adView?.getVendor()
        if (vendor != null) {
            metaDataMap["vnm"] = vendor
        }
        val actor = adView?.getActor()
        if (actor != null) {
            metaDataMap["act"] = actor
        }
        val objects = adView?.getObjects()
        if (objects != null) {
            metaDataMap["obj"] = objects
        }
        val isKidsProtected = adView?.getIsKidsProtected()
        if (isKidsProtected != null) {
            // These two fields contribute their value property rather than the object itself.
            metaDataMap["iskp"] = isKidsProtected.value
        }
        val gender = adView?.getGender()
        if (gender != null) {
            metaDataMap["gn"] = gender.value
        }
        val appVersion = adView?.getAppVersion()
        if (appVersion != null) {
            metaDataMap["avr"] = appVersion
        }
        val genre = adView?.getGenre()
        if (genre != null) {
            metaDataMap["gnr"] = genre
        }
        val state = adView?.getState()
        if (state != null) {
            metaDataMap["st"] = state
        }
        val city = adView?.getCity()
        if (city != null) {
            metaDataMap["ci"] = city
        }
        val age = adView?.getAge()
        if (age != null) {
            metaDataMap["ag"] = age
        }
        val country = adView?.getCountry()
        if (country != null) {
            metaDataMap["co"] = country
        }
        val pincode = adView?.getPincode()
        if (pincode != null) {
            metaDataMap["pc"] = pincode
        }
        val keywords = adView?.getKeywords()
        if (keywords != null) {
            metaDataMap["kwrds"] = keywords
        }
        val placementName = adView?.getPlacementName()
        if(placementName!=null){
            metaDataMap["pln"]
        }
        return metaDataMap
    }

    fun removeViewableTimer() {
        // The listener's viewable timer gates the whole teardown, so refreshTimer is cancelled
        // only when that timer is set.
        if (adListener?.getTimer() != null) {
            adListener?.getTimer()?.cancel()
            adListener?.setTimer(null)
            refreshTimer?.cancel()
            refreshTimer = null

            Logger.debug( "${adView?.getAdSpotId()}: Removing viewable timer")
        }
    }

    fun getPrismUrl(): String? {
        return appErrorFlag
    }

    fun setPredefinedMetaData(predefinedMetaData: HashMap<String?, String?>?) {
        adParams = predefinedMetaData as HashMap<String, String>?
    }

    fun cancelPodTimer() {
        Logger.debug("Cancelling the pod timer")
        podTimer?.cancel()
        // Nulled so that a repeated cancel does nothing.
        podTimer = null
    }

    fun getPodId():String?{
        return currentAdSpotId
    }

    // True while the program expiry lies in the future or cannot be read
    fun isProgramExpired():Boolean{
        return try {
            val cal = Calendar.getInstance()
            // pgm_expiry is compared with the current time as epoch milliseconds. A missing value
            // counts as 0 and gives false, while a non-numeric value throws and gives true.
            val expiry = getAdParam("pgm_expiry")

            (expiry?.toLong() ?: 0L) > cal.timeInMillis
        }catch (ex : Exception){
            true
        }
    }

    fun setRefreshCount(cnt : Int){
        adPosition = cnt
    }

    fun getAdDuration():Int{
        if(adType == JioAdView.AD_TYPE.CUSTOM_NATIVE){
            val view = adView
            if (view != null) {
                // refreshRate is asserted non-null for custom native ads, so a null value throws
                // here.
                return view.refreshRate!!
            }
        }
        else if(adType == JioAdView.AD_TYPE.INSTREAM_VIDEO){
            val instreamClass = getInstreamAd3()

            Logger.logError("${adView?.getAdSpotId()}: Getting ad duration from instream class= $instreamClass")

            if(instreamClass!=null){
                return instreamClass.duration
            }
        }
        // Other ad types, or a missing view or instream ad, report a duration of 0.
        return 0
    }
}
