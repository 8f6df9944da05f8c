/*
 * Records click, page and transaction analytics events in a local database, tagging each with the
 * analytics id, the in-process session id and the key of the current session row, and uploads them
 * later. initSession reads the analytics id, stamps the open time, inserts a session row and keeps
 * its key. markAppClose stores the elapsed time on that row and then runs syncAnalyticsData.
 * syncAnalyticsData builds a one-off launch record, posts stored events per session key and posts
 * session records; a 200 reply deletes those sessions and their events. Mutable fields are shared
 * between callers, Dispatchers.Default coroutines and Retrofit callbacks.
 */
package com.galsavik.gamificationengine.analytics

import android.content.Context
import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.SingletonHolder
import com.galsavik.gamificationengine.analytics.database.entity.GEAppSession
import com.galsavik.gamificationengine.analytics.database.entity.GeClickEvent
import com.galsavik.gamificationengine.analytics.database.entity.PageEvent
import com.galsavik.gamificationengine.analytics.database.entity.TransactionEvent
import com.galsavik.gamificationengine.api.RetrofitClient
import com.galsavik.gamificationengine.chatdb.ChatDatabaseHelper
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.platform.Platform
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One shared instance per process comes from the companion; the secondary constructor at the
 * bottom builds the database controller and the reusable session entity.
 */
class GEAppTracker {

    /**
     * Tag passed to every Utils.log call in this class, always at level 1.
     */
    val tag = "GE_SDK_AppTracker"
    /**
     * Key of the session row inserted by initSession, set in the insertSession callback. It starts
     * at 0, so events marked before that callback runs are stored under key 0. markAppClose and
     * syncAnalyticsData skip their per-key work when it is null.
     */
    private var primaryKey: Long? = 0
    /**
     * Epoch millis set by initSession. It is the base for appDuration and is sent as "alt" in the
     * launch record. resetSessionState sets it back to 0.
     */
    private var appOpenTime = 0L
    /**
     * Elapsed milliseconds from appOpenTime to markAppClose, written to the session row.
     */
    private var appDuration = 0L
    /**
     * Random UUID created once per instance. initSession does not renew it, so every session row
     * and event from this singleton carries the same id.
     */
    private var appSessionId = UUID.randomUUID().toString()
    private val dbController: DBController
    /**
     * Single entity object reused for every initSession. Its fields are overwritten before each
     * insert and cleared by resetSessionState.
     */
    private val appSession: GEAppSession
    private var pendingSessionId = ""
    private var pendingEvent = ""
    /**
     * True after construction and after each initSession. syncAnalyticsData clears it once it has
     * added the launch record, so that record goes out once per initSession.
     */
    private var appLaunch:Boolean = true
    /**
     * Set true when the launch record is built and false when a stored session with a positive
     * count is found. The success callback deletes pending sessions only while it is false, read
     * at callback time rather than at sync time.
     */
    private var sessionExists = false
    /**
     * Subscriber id loaded from preferences in initSession. It stays empty until then and is sent
     * as "aid" on every record.
     */
    private var analyticsId = ""
    /**
     * Used for preferences, RetrofitClient, string resources and the chat database.
     */
    private val context : Context

    /**
     * Maps the arguments onto GeClickEvent fields and queues an insert; nothing is sent now.
     * Values go into the entity fields that prepareClickEvents reads back under the same JSON
     * keys: platform in clickAction, session id in clickTarget, device model in campaignId, cny in
     * errorCode, durationMs under "mxlt".
     */
    fun markClickEvent(ect: String, sdv: String, sav: String, cpid: String, bid: String, pcid: String, pgid: String, cny: String, atyn: String, xPosition : Int, yPosition: Int, pctp: String, durationMs: Int, atmp: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Platform here is OkHttp's internal platform probe; a true isAndroid gives "Android",
        // anything else "IOS".
        val pf = if(Platform.isAndroid)"Android" else "IOS" // platform
        val deviceModel = Build.MODEL.toString()

        // A new formatter per call, so no SimpleDateFormat instance is shared between threads. The
        // formatted string appears only in the log; the stored timestamp is raw epoch millis.
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSZ")
        val dateString = dateFormat.format(Date(currentTimeMillis))
        dateFormat.parse(dateString)

        val event = GeClickEvent()
        // The session key links this row to its session; getClickEvents and deleteClickEvent
        // select rows by this value.
        event.accountId = primaryKey
        // eventName carries the analytics id, which goes out as "aid".
        event.eventName = analyticsId
        event.timestamp = currentTimeMillis
        event.elementId = ect.toString()
        event.screenName = "sdk"
        event.pageUrl = sdv
        event.elementType = GameConstants.clientName
        event.elementLabel = sav
        event.clickAction = pf// platform
        event.clickTarget = appSessionId
        event.sourcePage = cpid
        event.referrer = bid
        event.destinationPage = pcid
        event.deviceId = pgid
        event.searchQuery = ""
        // Device model is stored here and sent as "dvc".
        event.campaignId = deviceModel //  device
        event.positionIndex = atyn
        event.xPosition = xPosition
        event.yPosition = yPosition
        event.networkStatus = pctp
        event.durationMs = durationMs
        event.clickCount = atmp
        event.errorCode = cny

        Utils.log(1, tag, "markClickEvent: aid=" + analyticsId + " ts=" + dateString + " ect=" + ect.toString() + " src=sdk sdv=" + sdv + " san=" + GameConstants.clientName + " sav=" + sav + " pf=" + pf + " asid=" + appSessionId + " cpid=" + cpid + " bid=" + bid + " pcid=" + pcid + " pgid=" + pgid + " cny=" + cny + " loc=" + "" + " dvc=" + deviceModel + " atyn=" + atyn + " atyf=" + xPosition + " usrb=" + yPosition + " ")

        val jsonObject = JsonObject()
        jsonObject.addProperty("bid", event.referrer)
        jsonObject.addProperty("aid", event.eventName)
        jsonObject.addProperty("ts", event.timestamp)
        jsonObject.addProperty("ect", event.elementId)
        jsonObject.addProperty("src", event.screenName)
        jsonObject.addProperty("sdv", event.pageUrl)
        jsonObject.addProperty("san", event.elementType)
        jsonObject.addProperty("sav", event.elementLabel)
        jsonObject.addProperty("pf", event.clickAction)
        jsonObject.addProperty("asid", event.clickTarget)
        jsonObject.addProperty("cpid", event.sourcePage)
        jsonObject.addProperty("pcid", event.destinationPage)
        jsonObject.addProperty("bid", event.referrer)
        jsonObject.addProperty("pgid", event.deviceId)
        jsonObject.addProperty("cny", event.errorCode)
        jsonObject.addProperty("loc", event.searchQuery)
        jsonObject.addProperty("dvc", event.campaignId)
        jsonObject.addProperty("atyn", event.positionIndex)
        jsonObject.addProperty("atyf", event.xPosition)
        jsonObject.addProperty("usrb", event.yPosition)
        jsonObject.addProperty("pctp", event.networkStatus)
        jsonObject.addProperty("mxlt", event.durationMs)
        jsonObject.addProperty("atmp", event.clickCount)

        // Fire-and-forget insert on a new unscoped coroutine, so the method returns before the row
        // exists. Inserts from rapid successive calls have no guaranteed order.
        CoroutineScope(Dispatchers.Default).launch {
            dbController.insertClickEvent(event)
        }
    }

    /**
     * Companion supplies the shared instance, built from a Context through the constructor
     * reference.
     */
    companion object : SingletonHolder<GEAppTracker, Context>(::GEAppTracker)

    /**
     * Same pattern as markClickEvent for page views. ect goes into pageUrl, "sdk" into referrer,
     * platform into visitDuration, session id into userAgent and lipg into pageTitle.
     * preparePageEvents reads these back under the same keys.
     */
    fun markPageEvent(ect: String, sdv: String, sav: String,  lipg: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val pf = if(Platform.isAndroid)"Android" else "IOS"

        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSZ")
        val dateString = dateFormat.format(Date(currentTimeMillis))
        dateFormat.parse(dateString)

        val event = PageEvent()
        /**
         * Ties the page row to the current session key, which getPageEvents and deletePageEvent
         * use.
         */
        event.userId = primaryKey
        event.pageName = analyticsId
        event.timestamp = currentTimeMillis
        event.pageUrl = ect
        event.referrer = "sdk"
        event.deviceType = sdv
        event.appVersion = GameConstants.clientName
        event.osVersion = sav
        event.visitDuration = pf
        event.userAgent = appSessionId
        event.pageTitle = lipg


        val jsonObject = JsonObject()
        jsonObject.addProperty("aid", event.pageName)
        jsonObject.addProperty("ts", event.timestamp)
        jsonObject.addProperty("ect", event.pageUrl)
        jsonObject.addProperty("src", event.referrer)
        jsonObject.addProperty("sdv",  event.deviceType)
        jsonObject.addProperty("san", event.appVersion)
        jsonObject.addProperty("sav", event.osVersion)
        jsonObject.addProperty("pf", event.visitDuration) //platform
        jsonObject.addProperty("asid", event.userAgent)
        jsonObject.addProperty("lipg", event.pageTitle)


        Utils.log(
            1,
            tag,
            "markPageEvent: aid=" + analyticsId + " ts=" + dateString + " ect=" + ect + " src=sdk sdv=" + sdv + " san=" + GameConstants.clientName + " sav=" + sav + " pf=" + pf + " asid=" + appSessionId + " lipg=" + lipg
        )

        /**
         * Queues the insert off the caller's thread; the upload happens later in sendStoredEvents.
         */
        CoroutineScope(Dispatchers.Default).launch {
            dbController.insertPageEvent(event)
        }
    }

    /**
     * Same pattern for transactions. ect goes into currency, the literal "sdk" into amount,
     * platform into description, session id into channel, and amt, sln and csln into quantity,
     * retryCount and attemptCount.
     */
    fun markTransactionEvent(ect: String, sdv: String,  sav: String, pgid: String, cny: String,amt: Int, sln: Int, csln: Int,cpid: String, pcid: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val src = "sdk"
        val pf = if(Platform.isAndroid)"Android" else "IOS"

        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSZ")
        val dateString = dateFormat.format(Date(currentTimeMillis))
        dateFormat.parse(dateString)

        val event = TransactionEvent()
        event.userId = primaryKey
        event.transactionType = analyticsId
        event.timestamp = currentTimeMillis
        event.currency = ect
        event.amount =  src
        event.merchantId = sdv
        event.status = GameConstants.clientName
        event.referenceId =  sav
        event.description = pf // platform
        event.channel = appSessionId
        event.extraInfo = cpid
        event.remarks = pcid
        event.paymentMode = pgid
        // accountType and bankName are left blank, so the "dvc" value read back from bankName in
        // prepareTransactionEvents is empty.
        event.accountType = ""
        event.bankName = ""
        event.errorMessage = cny
        event.quantity = amt
        event.retryCount = sln
        event.attemptCount = csln


        val jsonObject = JsonObject()
        jsonObject.addProperty("aid", event.transactionType)
        jsonObject.addProperty("ts", event.timestamp)
        jsonObject.addProperty("ect", event.currency)
        jsonObject.addProperty("src", event.amount)
        jsonObject.addProperty("sdv", event.merchantId)
        jsonObject.addProperty("san", event.status)
        jsonObject.addProperty("sav", event.referenceId)
        jsonObject.addProperty("pf", event.description) //platform
        jsonObject.addProperty("asid", event.channel)
        jsonObject.addProperty("cpid", event.extraInfo) //cpid
        jsonObject.addProperty("pcid", event.remarks)
        jsonObject.addProperty("pgid", event.paymentMode)
        jsonObject.addProperty("dvc", event.bankName)
        jsonObject.addProperty("cny", event.errorMessage)
        jsonObject.addProperty("amt", event.quantity)
        jsonObject.addProperty("sln", event.retryCount)
        jsonObject.addProperty("csln", event.attemptCount)

        Utils.log(
            1,
            tag,
            "markTransactionEvent: aid=" + analyticsId + " ts=" + dateString + " ect=" + ect + " src=sdk sdv=" + sdv + " san=" + GameConstants.clientName + " sav=" + sav + " pf=" + pf + " asid=" + appSessionId + " cpid=" + cpid + " pcid=" + pcid + " pgid=" + pgid + " cny=" + cny + " loc=" + "" + " dvc=" + "" + " "
        )

        // Asynchronous insert, like the other mark methods.
        CoroutineScope(Dispatchers.Default).launch {
            dbController.insertTransactionEvent(event)
        }
    }

    /**
     * Loads the stored click rows for one session key and turns each into a JSON object with the
     * same keys used when it was marked. A null list gives an empty array, and sendStoredEvents
     * then skips the post.
     */
    private suspend fun prepareClickEvents(mAccountId: Long): JsonArray {
        val eventsClick = JsonArray()

        val clickEventsList  = dbController.getClickEvents(mAccountId)

        // Skips the loop and logging when the query returns null.
        clickEventsList?.let { events ->
            Utils.log(1, tag, "prepareClickEvents: events size " + events.size)
            for (event in events) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("bid", event.referrer)
                jsonObject.addProperty("aid", event.eventName)
                jsonObject.addProperty("ts", event.timestamp)
                jsonObject.addProperty("ect", event.elementId) //ect
                jsonObject.addProperty("src", event.screenName)
                jsonObject.addProperty("sdv", event.pageUrl)
                jsonObject.addProperty("san", event.elementType)
                jsonObject.addProperty("sav", event.elementLabel)
                jsonObject.addProperty("pf", event.clickAction)
                jsonObject.addProperty("asid", event.clickTarget)
                jsonObject.addProperty("cpid", event.sourcePage)
                jsonObject.addProperty("pcid", event.destinationPage)
                jsonObject.addProperty("bid", event.referrer)
                jsonObject.addProperty("pgid", event.deviceId)
                jsonObject.addProperty("cny", event.errorCode)
                jsonObject.addProperty("loc", event.searchQuery)
                jsonObject.addProperty("dvc", event.campaignId)
                jsonObject.addProperty("atyn", event.positionIndex)
                jsonObject.addProperty("atyf", event.xPosition)
                jsonObject.addProperty("usrb", event.yPosition)
                jsonObject.addProperty("pctp", event.networkStatus)
                jsonObject.addProperty("mxlt", event.durationMs)
                jsonObject.addProperty("atmp", event.clickCount)

                eventsClick.add(jsonObject)
            }
        }
        return eventsClick

    }

    /**
     * Page counterpart of prepareClickEvents: one JSON object per stored row for the key, and an
     * empty array when the query returns null.
     */
    private suspend fun preparePageEvents(mAccountId: Long):JsonArray {
        val eventsPage = JsonArray()

        val pageEventsList: List<PageEvent>? = dbController.getPageEvents(mAccountId)

        pageEventsList?.let { events ->
            Utils.log(1,tag,"preparePageEvents: events size ${events.size}")
            for (event in events) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("aid", event.pageName)
                jsonObject.addProperty("ts", event.timestamp)
                jsonObject.addProperty("ect", event.pageUrl)
                jsonObject.addProperty("src", event.referrer)
                jsonObject.addProperty("sdv", event.deviceType)
                jsonObject.addProperty("san", event.appVersion)
                jsonObject.addProperty("sav", event.osVersion)
                jsonObject.addProperty("pf", event.visitDuration) //platform
                jsonObject.addProperty("asid", event.userAgent)
                jsonObject.addProperty("lipg", event.pageTitle)
                eventsPage.add(jsonObject)
            }
        }
        return eventsPage
    }

    /**
     * Transaction counterpart. Numeric fields go out as JSON numbers under "amt", "sln" and
     * "csln"; a null result gives an empty array.
     */
    private suspend fun prepareTransactionEvents(mAccountId: Long):JsonArray {
        val eventsTransaction = JsonArray()

        val transactionEventsList: List<TransactionEvent>? = dbController.getTransactionEvents(mAccountId)

        transactionEventsList?.let { events ->
            Utils.log(1,tag,"prepareTransactionEvents: events size ${events.size}")
            for (event in events) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("aid", event.transactionType)
                jsonObject.addProperty("ts", event.timestamp)
                jsonObject.addProperty("ect", event.currency)
                jsonObject.addProperty("src", event.amount)
                jsonObject.addProperty("sdv", event.merchantId)
                jsonObject.addProperty("san", event.status)
                jsonObject.addProperty("sav", event.referenceId)
                jsonObject.addProperty("pf", event.description) //platform
                jsonObject.addProperty("asid", event.channel)
                jsonObject.addProperty("cpid", event.extraInfo) //cpid
                jsonObject.addProperty("pcid", event.remarks)
                jsonObject.addProperty("pgid", event.paymentMode)
                jsonObject.addProperty("dvc", event.bankName)
                jsonObject.addProperty("cny", event.errorMessage)
                jsonObject.addProperty("amt", event.quantity)
                jsonObject.addProperty("sln", event.retryCount)
                jsonObject.addProperty("csln", event.attemptCount)
                eventsTransaction.add(jsonObject)
            }
        }
        return eventsTransaction
    }

    /**
     * Posts the session records wrapped under "analytics_events". pendingSessionsUpdate is never
     * sent; it only drives deletion after a successful reply.
     */
    private fun sendSessionAnalytics(analyticsEvents: JsonArray, pendingSessionsUpdate: JsonArray) {
        val json = JsonObject()
        json.add("analytics_events", analyticsEvents)

        // making session api call
        Utils.log(1, tag, "analytics_events2=== " + pendingSessionsUpdate)
        // The stored user session value is sent as "userSession=<value>" on the request.
        val userSession = Utils.getPref(context, Utils.userSessionKey, "s")
        val call = RetrofitClient(context).getApi().postAppSessionAnalytics("userSession=$userSession",json)
        // enqueue returns at once, and the callbacks run later on Retrofit's callback executor. A
        // failure only logs, so the rows stay in the database for the next sync.
        call.enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                Utils.log(1, tag, "onFailure: "+t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                Utils.log(1, tag, "onResponse: "+response.code())
                // Only status 200 triggers cleanup; any other code, including other 2xx values,
                // leaves the sessions and events stored.
                if (response.code() == 200){
                    // delete the sessions (and their events) for which a success response came
                    for (session: JsonElement in pendingSessionsUpdate){
                        if (!sessionExists) {
                            // "alt" holds the session's duration field, which initSession filled
                            // with the open time; deleteSession removes the session row matched by
                            // that value.
                            val mEndTime =  session.asJsonObject["alt"].asLong
                            // JsonElement.toString keeps the JSON quotes; the value is used only
                            // for logging.
                            val mSessionId =  session.asJsonObject["asid"].toString()
                            dbController.deleteSession(mEndTime)
                            Utils.log(1, tag, "onResponse: removed asid $mSessionId ot:$mEndTime")
                            // pkASID is the session row key copied in by syncAnalyticsData; it
                            // removes that session's click, page and transaction rows.
                            val pkASID = session.asJsonObject["pkASID"].asLong
                            clearSessionRecords(pkASID)
                        }
                    }
                }
            }
        })
    }

    /**
     * Clears the open time, duration and reusable entity fields after a closing sync. primaryKey,
     * appSessionId and analyticsId are kept.
     */
    private fun resetSessionState() {
        appOpenTime = 0L
        appDuration = 0L
        appSession.duration = 0
        appSession.userId = ""
        appSession.endTime = 0L
    }

    /**
     * Posts a batch of transaction events. The reply is only logged; the rows are deleted only
     * through clearSessionRecords after a successful session post.
     */
    fun sendTransactionAnalytics(dataTransaction: JsonObject) {
        val userSession = Utils.getPref(context, Utils.userSessionKey, "s")
        val call = RetrofitClient(context).getApi().postTransactionAnalytics("userSession=$userSession",dataTransaction)
        call.enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                Utils.log(1, tag, "onFailure: "+t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                Utils.log(1, tag, "onResponse: "+response.code())
                response.code()
            }
        })
    }

    /**
     * Runs on a background coroutine. It reads all stored sessions, adds a launch record when
     * appLaunch is set, uploads stored events per session key, then posts the session records if
     * there are any. With deInit true, the in-memory session state is cleared afterwards.
     */
    fun syncAnalyticsData(deInit: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            val sessionsList = dbController.getSessions()
            val analyticsSessionsEvents = JsonArray()
            val sessionsUpdate = JsonArray()

            // The launch record describes the session just opened, so "aet" and "dur" are 0 and
            // "alt" is the current appOpenTime.
            if(appLaunch){
                sessionExists = true
                Utils.log(1, tag, " app launch  isExists${sessionExists}")

                val json = JsonObject()
                json.addProperty("aid", analyticsId)
                json.addProperty("ect", "ge_sssn")
                json.addProperty("src", "sdk")
                json.addProperty("sdv", "2.0.05")
                json.addProperty("san", GameConstants.clientName)
                json.addProperty("pf", if (Platform.isAndroid) "Android" else "IOS") //pf
                json.addProperty("asid", appSessionId)
                json.addProperty("alt", appOpenTime)
                json.addProperty("aet", 0L)
                json.addProperty("dur", 0L)
                json.addProperty("dvc", Build.MODEL.toString())
                analyticsSessionsEvents.add(json)

                appLaunch = false

            }

            // A null session list skips every stored-event upload, including the current key's.
            sessionsList?.let { sessions ->
                primaryKey?.let { sendStoredEvents(it) }

                for (session: GEAppSession in sessions) {
                    // Only rows with a positive count are uploaded and queued for deletion; count
                    // is sent as "dur".
                    if (session.count!! > 0) {
                        sessionExists = false
                        Utils.log(1, tag, " app launch  isExists false$sessionExists")
                        val sessionPk =  session.sessionId
                        // Skips the current key, since its events were already sent above, so they
                        // are not posted twice in one sync.
                        if (sessionPk != primaryKey) {
                            sessionPk?.let { pk -> sendStoredEvents(pk) }
                        }
                        // On stored rows, appName holds the session UUID and duration holds the
                        // open time, as initSession filled them.
                        val recentAppSessionId =  session.appName
                        val recentAppStartTime =  session.duration
                        val recentAppEndTime = session.endTime
                        Utils.log(
                            1, tag, "all sessions: id " + sessionPk + "," +
                                    "ASId:" + recentAppSessionId + ",alt:" + recentAppStartTime + ",aet:" + recentAppEndTime
                        )

                        val json = JsonObject()
                        json.addProperty("aid", analyticsId)
                        json.addProperty("ect", context.getString(R.string.app_session_event))
                        json.addProperty("src", "sdk")
                        json.addProperty("sdv", "")
                        json.addProperty("san", GameConstants.clientName)
                        json.addProperty("pf", if (Platform.isAndroid) "Android" else "IOS") //pf
                        json.addProperty("asid", session.appName)
                        json.addProperty("alt", session.duration)
                        json.addProperty("aet", session.endTime)
                        json.addProperty("dur", session.count)
                        json.addProperty("dvc", Build.MODEL.toString())
                        analyticsSessionsEvents.add(json)

                        // session pending list
                        val json1 = JsonObject()
                        json1.addProperty("aid", analyticsId)
                        json1.addProperty("ect", context.getString(R.string.app_session_event))
                        json1.addProperty("src", "sdk")
                        json1.addProperty("sdv", "")
                        json1.addProperty("san", GameConstants.clientName)
                        json1.addProperty("pf", if (Platform.isAndroid) "Android" else "IOS") //pf
                        json1.addProperty("asid", session.appName)
                        json1.addProperty("alt", session.duration)
                        json1.addProperty("aet", session.endTime)
                        json.addProperty("dur", session.count)
                        json1.addProperty("dvc", Build.MODEL)
                        json1.addProperty("pkASID", session.sessionId)
                        sessionsUpdate.add(json1)
                    }
                }
            }

//            Api to push session data
            if (analyticsSessionsEvents.size() > 0) {
                sendSessionAnalytics(analyticsSessionsEvents, sessionsUpdate)
            }
            // The session call was only enqueued, so this reset runs before its reply arrives.
            if (deInit){
                resetSessionState()
            }
        }
    }

    /**
     * Sends click, page and transaction events for one key as three separate posts, each skipped
     * when empty. Their replies do not delete anything.
     */
    private suspend fun sendStoredEvents(pk: Long) {
        val eventsClick = prepareClickEvents(pk)
        if (eventsClick.size() > 0) {
            val data = JsonObject()
            data.add("analytics_events", eventsClick)
            sendClickAnalytics(data)
        }
        val eventsPage = preparePageEvents(pk)
        if (eventsPage.size() > 0) {
            val data = JsonObject()
            data.add("analytics_events", eventsPage)
            sendPageAnalytics(data)
        }
        val eventsTransaction = prepareTransactionEvents(pk)
        if (eventsTransaction.size() > 0) {
            val data = JsonObject()
            data.add("analytics_events", eventsTransaction)
            sendTransactionAnalytics(data)
        }
    }

    /**
     * Deletes all three event kinds stored under one session key; called from the session post's
     * success callback.
     */
    fun clearSessionRecords(pkASID: Long) {
        Utils.log(1, tag,"clearSessionDB for pk $pkASID")
        dbController.deleteClickEvent(pkASID)
        dbController.deletePageEvent(pkASID)
        dbController.deleteTransactionEvent(pkASID)
    }

    /**
     * Step order matters. The analytics id and open time are read first, the entity is filled from
     * them, and the insert runs before appLaunch is set. primaryKey changes only when the insert
     * callback fires, so events marked in between keep the previous key.
     */
    fun initSession(source: String) {
        analyticsId = Utils.getPref(context, Utils.subscriberIdKey, "s").toString()
        appOpenTime = System.currentTimeMillis()
        // converting date time -("ALT")
        val viewDateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSZ")
        val viewDateString = viewDateFormat.format(Date(appOpenTime))
        val date = viewDateFormat.parse(viewDateString)
        val dateUnix = date!!.time

        appSession.userId = appSessionId
        appSession.appName = appSessionId
        appSession.duration = appOpenTime
        // The caller's source string is stored in networkType.
        appSession.networkType = source

        Utils.log(
            1,
            tag,
            "init: asid: " + appSessionId + " , appOpenTime " + dateUnix
        )

        // The key arrives in the callback and becomes the key for later events and for
        // markAppClose.
        dbController.insertSession(appSession) { pk ->
            primaryKey = pk
            Utils.log(
                1,
                tag,
                "init: primary key $pk"
            )
        }
        appLaunch = true
    }

    /**
     * Closes the chat database connection, computes the session length and updates the session
     * row. Example: open at 1,000 and close at 61,000 gives 60,000 ms. Before initSession, or
     * after a reset, appOpenTime is 0 and the duration equals the current epoch millis.
     */
    fun markAppClose(){
        ChatDatabaseHelper.getInstance(context).closeDatabase()// close db connection here

        appDuration = System.currentTimeMillis() - appOpenTime
        Utils.log(1, tag, "markAppClose: " + appDuration )

        // The sync runs only after the update completes, so it reads the row with its new value,
        // and deInit true clears the state afterwards. With a null key, nothing is updated or
        // synced.
        primaryKey?.let { pk ->
            dbController.updateSession(pk, appDuration) {
                syncAnalyticsData(true)
            }
        }
    }

    /**
     * Property initializers, including appSessionId, run before this body, so the logged id is
     * already set.
     */
    constructor(mContext: Context) {
        this.context = mContext
        dbController = DBController(mContext)
        appSession = GEAppSession()
        Utils.log(1, tag, "init asid:" + appSessionId)
    }

    /**
     * Posts a batch of click events with the stored user session value. The reply is only logged,
     * and a failure leaves the rows for the next sync.
     */
    fun sendClickAnalytics(dataClick: JsonObject) {
        val userSession = Utils.getPref(context, Utils.userSessionKey, "s")
        val call = RetrofitClient(context).getApi().postClickEventAnalytics("userSession=$userSession",dataClick)
        call.enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                Utils.log(1, tag, "onFailure: "+t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                Utils.log(1, tag, "onResponse: "+response.code())
                response.code()
            }
        })
    }

    /**
     * Page counterpart of sendClickAnalytics, with the same header and the same reply handling.
     */
    fun sendPageAnalytics(dataPage: JsonObject) {
        val userSession = Utils.getPref(context, Utils.userSessionKey, "s")
        val call = RetrofitClient(context).getApi().postPageEventAnalytics("userSession=$userSession",dataPage)
        call.enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                Utils.log(1, tag, "onFailure: "+t.message)
                t.printStackTrace()
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                Utils.log(1, tag, "onResponse: "+response.code())
                response.code()
            }
        })
    }
}
