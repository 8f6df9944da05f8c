/*
 * Wraps the game backend's HTTP calls in static helpers. Each helper builds a Retrofit request
 * through RetrofitClient(context).getApi(), enqueues it asynchronously and reports the outcome
 * through a caller lambda, through Utils.geCallback, or both. Session state is shared through
 * preferences and Utils fields: generateOtp stores the login session that verifyOtp sends back,
 * and most other calls send the stored user session as a "userSession=..." cookie string.
 * verifyOtp, fetchUser and getXIdentityHeader fill Utils.accessToken, Utils.token and related
 * preferences, while logout and failed verification clear them. A status of -500 is passed
 * whenever no HTTP response arrived at all.
 */
package com.galsavik.gamificationengine.api

import android.content.Context
import android.webkit.CookieManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galsavik.gamificationengine.modal.Currency
import com.galsavik.gamificationengine.modal.ErrorCallbackResponse
import com.galsavik.gamificationengine.modal.FetchEventsResponse
import com.galsavik.gamificationengine.modal.FetchPolicyDetailsResponse
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationengine.modal.RewardCard
import com.galsavik.gamificationengine.modal.TopicsResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginecrowns.utils.Utils.Companion.getPref
import com.galsavik.gamificationenginecrowns.utils.Utils.Companion.log
import com.galsavik.gamificationenginecrowns.utils.Utils.Companion.putPref
import com.galsavik.gamificationenginespin.GameConstants
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiUtils {

    /**
     * Members are called as ApiUtils.name without an instance, and each call constructs a new
     * RetrofitClient from the context it is given.
     */
    companion object {

        private var TAG = "ApiUtils"

        /**
         * Requests an OTP for mobileNumber and keeps the server's login session cookie so that
         * verifyOtp can send it back. The callback receives a success flag and the HTTP status, or
         * -500 when the request never got a response.
         */
        fun generateOtp(context: Context, mobileNumber: String, generateOtpCallBack: (Boolean, Int) -> Unit) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("msisdn", mobileNumber)

            // GameConstants.clientName goes with every OTP request, and the body is a Gson
            // JsonObject holding only the msisdn field.
            RetrofitClient(context).getApi().generateOTPUrl(
                    GameConstants.clientName,
                    jsonObject

            ).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    log(1, getTagValue(), "generateOtp onFailure: ${t.message}")
                    t.printStackTrace()
                    // -500 marks a transport failure, so callers can tell it apart from any real
                    // HTTP status.
                    generateOtpCallBack(false, -500)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    log(1, getTagValue(), "generateOtp onResponse code: ${response.code()}")
                    log(1, getTagValue(),"generateOtp onResponse: ${response.body()}")

                    if (response.code() == 200) {
                        // The login session id is taken from the first Set-Cookie header
                        val loginSessionStr: String = response.headers().values("Set-Cookie").firstOrNull()?.split(";")?.get(0) ?: ""
                        // Example: a first cookie of "loginSession=abc123; Path=/" becomes
                        // "loginSession=abc123" after the split on ";", and splitting that on
                        // "loginSession=" gives ["", "abc123"], so index 1 is "abc123". With no
                        // Set-Cookie header the string is "", the split yields [""], and
                        // getOrNull(1) is null.
                        val loginSessionValue: String? = loginSessionStr.split("loginSession=").getOrNull(1)
                        // A 200 without a loginSession cookie is reported as a failure that still
                        // carries status 200, and nothing is stored.
                        if (loginSessionValue == null) {
                            generateOtpCallBack(false, response.code())
                            return
                        }
                        // verifyOtp later reads this value from the same preference key and sends
                        // it as a cookie, so generateOtp must succeed before verifyOtp.
                        Utils.putPref(context, Utils.loginSessionKey, loginSessionValue, "s")
                        generateOtpCallBack(true, response.code())
                    } else {
                        // The caller's callback runs before the error body is read.
                        // Utils.geCallback then receives the body parsed as JSON, or an empty
                        // object when no error body exists.
                        generateOtpCallBack(false, response.code())
                        val errorCallbackResponse = ErrorCallbackResponse()
                        val errorData = response.errorBody()?.string() ?: "{}"
                        val jsonObject = JSONObject(errorData)
                        errorCallbackResponse.errorResponse = jsonObject
                        errorCallbackResponse.statusCode = response.code()
                        (Utils.geCallback)?.onError(errorCallbackResponse)
                    }
                }
            })
        }

        /**
         * Verifies the OTP against the login session stored by generateOtp. On success it records
         * the X-Identity header and the subscriber id. The callback gets a success flag, the HTTP
         * status (or -500) and a message for display.
         */
        fun verifyOtp(context: Context, mobileNumber: String, otp: String, verifyOtpCallBack: (Boolean, Int, String) -> Unit) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("msisdn", mobileNumber)
            jsonObject.addProperty("otp", otp)

            // Reads the session that generateOtp saved. If generateOtp never succeeded, whatever
            // this preference holds is sent in the cookie.
            val loginSessionStr =
                    Utils.getPref(context, Utils.loginSessionKey, "s")
            RetrofitClient(context).getApi().verifyOTPUrl(
                    GameConstants.clientName,
                    "loginSession=${loginSessionStr}", jsonObject

            ).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // On transport failure, every piece of session state that a later call could
                    // reuse is cleared: the stored subscriber id, the user session, Utils.baseUrl
                    // and Utils.accessToken.
                    Utils.putPref(context, Utils.subscriberIdKey, "", "s")
                    Utils.putPref(context, Utils.userSessionKey, "", "s")
                    Utils.baseUrl = ""
                    Utils.accessToken = ""
                    log(1, getTagValue(), "verifyOtp onFailure: ${t.message}")
                    t.printStackTrace()
                    verifyOtpCallBack(false, -500, "Something Went Wrong!!")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200 && response.body() != null) {
                        val jsonData = response.body().toString()
                        val json = JSONObject(jsonData)
                        // The X-Identity response header becomes Utils.token and is also
                        // persisted. An absent header is stored as an empty string.
                        val xid = response.headers()["X-Identity"]
                        Utils.token = xid ?: ""
                        Utils.putPref(context, Utils.xidHeaderKey, xid ?: "", "s")
                        if (json.has("payload")) {
                            // opt returns null when payload has no subscriber_id, so the id falls
                            // back to "" and is stored as such.
                            val subscriberId = (json["payload"] as JSONObject).opt("subscriber_id") ?: ""
                            log(2, getTagValue(), "subscriber ID: $subscriberId")
                            Utils.accessToken = subscriberId.toString()
                            Utils.putPref(context, Utils.subscriberIdKey, subscriberId, "s")
                            // The success message is taken from the "message" field of the
                            // response body.
                            verifyOtpCallBack(true, response.code(),
                                    response.body()!!["message"].toString())
                        } else {
                            // A 200 without a payload is reported as a failure, but the X-Identity
                            // token above has already been saved by this point.
                            verifyOtpCallBack(false, response.code(), "Empty Payload")
                        }
                    } else {
                        // Any non-200 response, or a 200 with no body, clears the same session
                        // state as onFailure before any error is reported.
                        Utils.putPref(context, Utils.subscriberIdKey, "", "s")
                        Utils.putPref(context, Utils.userSessionKey, "", "s")
                        Utils.baseUrl = ""
                        Utils.accessToken = ""
                        val errorCallbackResponse = ErrorCallbackResponse()
                        if (response.errorBody() != null) {
                            val errorData = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorData)
                            errorCallbackResponse.errorResponse = jsonObject
                            errorCallbackResponse.statusCode = response.code()
                            (Utils.geCallback)?.onError(errorCallbackResponse)

                            if (errorCallbackResponse.errorResponse != null) {
                                // The user-facing message comes from the error body's "message"
                                // field, and "Something Went Wrong!!" is used when that field is
                                // absent.
                                verifyOtpCallBack(false, response.code(),
                                        errorCallbackResponse.errorResponse!!.optString("message", "Something Went Wrong!!"))
                            } else {
                                verifyOtpCallBack(false, response.code(),
                                        "Something Went Wrong!!")
                            }
                        } else {
                            verifyOtpCallBack(false, response.code(),
                                    "Something Went Wrong!!")
                        }
                    }
                }

            })
        }

        /**
         * Adopts an externally issued SSO session. sessionId is stored as a cookie for domainName,
         * and the SSO login endpoint is then called with authServer. isSuccessCallBack reports
         * only whether that call succeeded. Fetching the identity header and the user details
         * happens afterwards, and their results are only logged.
         */
        fun setOauthToken(context: Context, sessionId: String,
                          domainName: String, authServer: String,
                          isSuccessCallBack: (status: Boolean) -> Unit) {
            // Utils.authToken holds the domain and Utils.refreshToken holds the session id, and
            // the setCookie call below reads both of them back.
            Utils.authToken = domainName
            Utils.refreshToken = sessionId
            putPref(context, Utils.sessionIdKey, sessionId, "s")
            // Removing session cookies is asynchronous, and its result is not reported.
            // isSuccessCallBack fires once, for the network result.
            CookieManager.getInstance().removeSessionCookies(null)
            // Sets a cookie on domainName whose string is the raw sessionId, and the WebView
            // CookieManager keeps it for later web requests to that domain.
            CookieManager.getInstance().setCookie(Utils.authToken, Utils.refreshToken)

            RetrofitClient(context).getApi().getSSOLoginData(
                    GameConstants.clientName,
                    authServer
            ).enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    log(1, getTagValue(), "setOauthToken onFailure")
                    t.printStackTrace()
                    isSuccessCallBack(false)
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    log(1, getTagValue(), "setOauthToken responseCode: ${response.code()}")
                    // The caller is told the outcome first. The follow-up calls below do not
                    // change what it receives.
                    isSuccessCallBack(response.isSuccessful)
                    if (response.isSuccessful){
                        // getXIdentityHeader and fetchUser are both enqueued at once without
                        // waiting for each other, and each reads the user session preference when
                        // it starts.
                        getXIdentityHeader(context) { xIdentitySuccess, statusCode, xIdentity ->
                            if (xIdentitySuccess) {
                                log(1, getTagValue(), "xHeader Cookie received")
                                log(1, getTagValue(), "xIdentity setup successfully for oAuth flows")
                            } else {
                                log(1, getTagValue(), "Error setting xIdentity for oAuth flows")
                            }
                        }

                        // The cast assumes that the "s" preference read returns a String.
                        val userSessionId = getPref(context, Utils.userSessionKey, "s") as String
                        fetchUser(context, userSessionId) { fetchUserSuccess, jsonResponse ->
                            if (fetchUserSuccess) {
                                log(1, getTagValue(), "User details retrieved: $jsonResponse")
                            } else {
                                log(1, getTagValue(), "Error retrieving user details")
                            }
                        }

                    }
                }
            })
        }

        /**
         * Asks for the balance of GameConstants.currencyName only. It then calls currencyCallBack
         * once for each returned entry whose type matches that name, passing the type and value.
         */
        fun getPrimaryAccountBalance(context: Context, currencyCallBack: (Boolean, Int, String?, Int?) -> Unit) {

            val userSession = getPref(context, Utils.userSessionKey, "s")
            // The request body is a one-element list naming the configured currency.
            val currencyList: ArrayList<String> = arrayListOf(GameConstants.currencyName)
            RetrofitClient(context).getApi().getAccountBalanceApi(
                    "userSession=${userSession}", currencyList
            ).enqueue(object : Callback<List<Currency>> {
                override fun onResponse(call: Call<List<Currency>>,
                                        response: Response<List<Currency>>) {
                    val statusCode = response.code()
                    log(1, getTagValue(), "getPrimaryAccountBalance onResponse statusCode: $statusCode")
                    log(1, getTagValue(), "getPrimaryAccountBalance onResponse body: ${response.body()}")
                    if (response.isSuccessful && response.body() != null) {
                        for (i in 0 until response.body()?.size!!) {
                            log(1, getTagValue(),"getPrimaryAccountBalance Currency Type: ${response.body()?.get(i)?.currencyType}")
                            log(1, getTagValue(),"getPrimaryAccountBalance Currency Value: ${response.body()?.get(i)?.currencyValue}")
                            // The match ignores case, so a returned "Coins" matches a configured
                            // "coins".
                            if (response.body()?.get(i)?.currencyType.equals(
                                            GameConstants.currencyName, true)) {
                                currencyCallBack(true, response.code(), response.body()?.get(i)?.currencyType,
                                        response.body()?.get(i)?.currencyValue)
                            }
                        }

                    } else {
                        // On an HTTP error or an empty body, the actual status is passed with null
                        // type and value. Transport failures below pass -500 instead.
                        currencyCallBack(false, response.code(), null, null)
                    }
                }

                override fun onFailure(call: Call<List<Currency>>,
                                       t: Throwable) {
                    log(1, getTagValue(), "getPrimaryAccountBalance onFailure: ${t.message}")
                    currencyCallBack(false, -500, null, null)
                    t.printStackTrace()
                }
            })
        }

        /**
         * Fetches all currency balances for the stored user session. It hands them both to the
         * caller as Currency objects and to Utils.geCallback as a JSON array.
         */
        fun getAccountBalance(context: Context, currencyCallBack: (Boolean, Int, ArrayList<Currency>) -> Unit) {
            val userSessionId = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().getBalanceApi(
                    "userSession=${userSessionId}"
            ).enqueue(object : Callback<ArrayList<Currency>> {
                override fun onResponse(call: Call<ArrayList<Currency>>,
                                        response: Response<ArrayList<Currency>>) {
                    log(1, getTagValue(), "getAccountBalance onResponse code: ${response.code()}")
                    if (response.isSuccessful && response.body() != null) {
                        val currencyList = ArrayList<Currency>()
                        val jsonArray = JSONArray()
                        for (i in response.body()!!) {
                            currencyList.add(i)
                            val jsonObject = JSONObject()
                            // Each entry becomes a single-key object, so a coins entry with value
                            // 40 becomes {"coins":40}, and two entries give
                            // [{"coins":40},{"cash":5}]. A null type is keyed as "".
                            jsonObject.put(i?.currencyType ?: "", i?.currencyValue)
                            jsonArray.put(jsonObject)
                        }
                        log(1, getTagValue(), "getAccountBalance jsonArray: $jsonArray")
                        (Utils.geCallback)?.onDataReceived(jsonArray)
                        log(1, getTagValue(), "getAccountBalance currencyList: $currencyList")
                        currencyCallBack(true, response.code(), currencyList)
                    } else {
                        // A non-success response or an empty body reports -500 and an empty list,
                        // the same result as a transport failure.
                        currencyCallBack(false, -500, arrayListOf())
                    }
                }

                override fun onFailure(call: Call<ArrayList<Currency>>,
                                       t: Throwable) {
                    log(1, getTagValue(), "getAccountBalance onFailure: ${t.message}")
                    currencyCallBack(false, -500, arrayListOf())
                    t.printStackTrace()
                }
            })
        }

        /**
         * Ends the user session on the server. Once any HTTP response arrives, whatever its
         * status, it clears the local session, expiry, subscriber id, balances and access token
         * and reports true.
         */
        fun logout(context: Context, logoutCallBack: (status: Boolean) -> Unit) {
            val userSessionId = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().logout("userSession=${userSessionId}").enqueue(
                    object : Callback<JsonObject> {
                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            // Session cookies are removed without reporting the result.
                            // logoutCallBack runs once, with true below.
                            CookieManager.getInstance().removeSessionCookies(null)
                            // The expiry preference is reset to 0L, and the "l" type flag is used
                            // for this key where the others use "s".
                            putPref(context, Utils.expiryDateKey, 0L, "l")
                            putPref(context, Utils.subscriberIdKey, "", "s")
                            putPref(context, Utils.userSessionKey, "", "s")
                            GameConstants.currencyBalance = 0
                            GameConstants.cashBalance = 0
                            Utils.accessToken = ""
                            logoutCallBack(true)
                        }

                        // Without a response, no local state is cleared and the caller receives
                        // false.
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            logoutCallBack(false)
                        }
                    }
            )
        }

        /**
         * Requests a fresh X-Identity header for the stored user session and saves it as
         * Utils.token and in preferences. The callback gets a success flag, the status (or -500)
         * and the header value, or "" on any failure.
         */
        fun getXIdentityHeader(context: Context,
                               xHeaderCallBack: (Boolean, Int, String) -> Unit) {
            // Although the variable says login session, this reads the user session preference,
            // matching the "userSession=" cookie it builds.
            val loginSessionStr = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().getXIdentityHeader(
                    "userSession=${loginSessionStr}").enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    t.printStackTrace()
                    xHeaderCallBack(false, -500, "")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val statusCode = response.code()
                    try {
                        val xHeaderId = response.headers()["X-Identity"]
                        if (response.isSuccessful) {
                            Utils.token = xHeaderId ?: ""
                            Utils.putPref(context, Utils.xidHeaderKey, xHeaderId ?: "", "s")
                            // If a successful response carries no X-Identity header, the token and
                            // preference are first set to "". The !! then throws, and the catch
                            // below reports failure.
                            xHeaderCallBack(true, statusCode, xHeaderId!!)
                        } else {
                            xHeaderCallBack(false, statusCode, "")
                        }
                    } catch (e: Exception) {
                        xHeaderCallBack(false, statusCode, "")
                    }
                }
            })
        }

        /**
         * Fetches events for the given list of identifiers. eventResponseCallBack runs only with a
         * successful, non-null body, and every failure goes to Utils.geCallback alone, so the
         * caller's lambda is not called on errors.
         */
        fun fetchEvents(context: Context, data: List<String>,
                        eventResponseCallBack: (FetchEventsResponse) -> Unit) {

            val loginSessionToken = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().fetchEventsApi(
                    "userSession=${loginSessionToken}", data
            ).enqueue(object : Callback<FetchEventsResponse> {

                // Without a response, Utils.geCallback receives an empty error object with status
                // -500.
                override fun onFailure(call: Call<FetchEventsResponse>, t: Throwable) {
                    log(1, getTagValue(), "fetchEvents onFailure: ${t.message}")
                    t.printStackTrace()
                    val errorCallbackResponse = ErrorCallbackResponse()
                    val jsonObject = JSONObject()
                    errorCallbackResponse.errorResponse = jsonObject
                    errorCallbackResponse.statusCode = -500
                    (Utils.geCallback)?.onError(errorCallbackResponse)
                }

                override fun onResponse(call: Call<FetchEventsResponse>, response: Response<FetchEventsResponse>) {
                    val statusCode = response.code()
                    if (response.isSuccessful && response.body() != null) {
                        eventResponseCallBack(response.body()!!)
                    } else {
                        val errorCallbackResponse = ErrorCallbackResponse()
                        // The error body is parsed as JSON when one exists. Otherwise an empty
                        // object is sent, always together with the real HTTP status.
                        if (response.errorBody() != null) {
                            val errorData = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorData)
                            errorCallbackResponse.errorResponse = jsonObject

                        } else {
                            val jsonObject = JSONObject()
                            errorCallbackResponse.errorResponse = jsonObject

                        }
                        errorCallbackResponse.statusCode = statusCode
                        (Utils.geCallback)?.onError(errorCallbackResponse)
                    }

                }
            })
        }

        /**
         * Fetches details for one policy id and follows the same reporting rule as fetchEvents.
         * policyCallBack sees only successful bodies, while errors reach only Utils.geCallback.
         */
        fun fetchPolicy(context: Context, policyId: String,
                        policyCallBack: (FetchPolicyDetailsResponse) -> Unit) {

            val loginSessionStr = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().fetchPolicyApi(
                    "userSession=${loginSessionStr}", policyId
            ).enqueue(object : Callback<FetchPolicyDetailsResponse> {
                override fun onFailure(call: Call<FetchPolicyDetailsResponse>, t: Throwable) {
                    log(1, getTagValue(), "fetchPolicy onFailure: ${t.message}")
                    t.printStackTrace()
                    val errorCallbackResponse = ErrorCallbackResponse()
                    val jsonObject = JSONObject()
                    errorCallbackResponse.errorResponse = jsonObject
                    errorCallbackResponse.statusCode = -500
                    (Utils.geCallback)?.onError(errorCallbackResponse)
                }

                override fun onResponse(call: Call<FetchPolicyDetailsResponse>,
                                        response: Response<FetchPolicyDetailsResponse>) {
                    val statusCode = response.code()

                    if (response.isSuccessful && response.body() != null) {
                        policyCallBack(response.body()!!)
                    } else {
                        val errorCallbackResponse = ErrorCallbackResponse()
                        if (response.errorBody() != null) {
                            val errorData = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorData)
                            errorCallbackResponse.errorResponse = jsonObject

                        } else {
                            val jsonObject = JSONObject()
                            errorCallbackResponse.errorResponse = jsonObject

                        }
                        errorCallbackResponse.statusCode = statusCode
                        (Utils.geCallback)?.onError(errorCallbackResponse)
                    }
                }
            })
        }

        /**
         * Claims the reward for a policy id. The callback gets true with the parsed
         * RewardAccountResponse for any 2xx status, and false with null otherwise. When the reward
         * succeeded, updated balances are also pushed to Utils.geCallback.
         */
        fun rewardTheUser(context: Context, policyId: String,
                          rewardUserCallBack: (Boolean, Int, RewardAccountResponse?) -> Unit) {

            val userSessionId = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().rewardAccountApi(
                    "userSession=${userSessionId}", policyId
            ).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    log(1, getTagValue(), "rewardTheUser onFailure: ${t.message}")
                    t.printStackTrace()
                    rewardUserCallBack(false, -500, null)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    log(1, getTagValue(), "rewardTheUser onResponse code: ${response.code()}")
                    log(1, getTagValue(), "rewardTheUser onResponse: ${response.body()}")
                    val statusCode = response.code()
                    if (response.isSuccessful) {
                        val gson = Gson()
                        // The whole body is re-serialised and parsed with Gson, so
                        // RewardAccountResponse fills in only the fields its own mapping declares.
                        val rewardAccountResponse = gson.fromJson(response.body().toString(), RewardAccountResponse::class.java)
                        if (rewardAccountResponse.rewardSuccess == true) {
                            // reward_card is parsed again, separately into a RewardCard, and
                            // replaces whatever the first parse put in rewardCard.
                            rewardAccountResponse.rewardCard = gson.fromJson(response.body()?.get("reward_card").toString(), RewardCard::class.java)
                            if (rewardAccountResponse.totalBalance != null) {
                                val jsonArray = JSONArray()
                                for (i in rewardAccountResponse.totalBalance!!) {
                                    val jsonObject = JSONObject()
                                    // Entries that are null or have no currency type are skipped,
                                    // so a balance list of [null, coins 10] yields [{"coins":10}].
                                    if (i != null && i.currencyType != null) {
                                        jsonObject.put(i.currencyType!!, i.currencyValue)
                                        jsonArray.put(jsonObject)
                                    }
                                }
                                log(1, getTagValue(), "rewardTheUser jsonArray: $jsonArray")
                                (Utils.geCallback)?.onDataReceived(jsonArray)
                            }
                        }
                        log(1, getTagValue(), "rewardTheUser response: $rewardAccountResponse")
                        // A 2xx response is reported as true even when rewardSuccess is false or
                        // null, so callers must check rewardSuccess themselves.
                        rewardUserCallBack(true, response.code(), rewardAccountResponse)
                    } else {
                        // The caller is told first, and the error body is then parsed and sent to
                        // Utils.geCallback with the HTTP status.
                        rewardUserCallBack(false, response.code(), null)
                        val errorCallbackResponse = ErrorCallbackResponse()
                        val errorData = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorData)
                        errorCallbackResponse.errorResponse = jsonObject
                        errorCallbackResponse.statusCode = statusCode
                        (Utils.geCallback)?.onError(errorCallbackResponse)
                    }

                }
            })
        }

        fun getTagValue(): String {
            return TAG
        }

        /**
         * Loads the user record for the given session. A record counts as valid only if it holds
         * "SubscriberId", which becomes the access token. The callback gets a success flag and the
         * parsed JSON, or an empty or error JSON object when it fails.
         */
        fun fetchUser(
                context: Context,
                userSessionId: String,
                userDetailsCallBack: (Boolean, JSONObject) -> Unit
        ) {
            RetrofitClient(context).getApi().fetchUser(
                    "userSession=$userSessionId").enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    log(1, getTagValue(), "onFailure: ${t.message}")
                    t.printStackTrace()
                    val errorCallbackResponse = ErrorCallbackResponse()
                    val jsonObject = JSONObject()
                    errorCallbackResponse.errorResponse = jsonObject
                    errorCallbackResponse.statusCode = -500
                    (Utils.geCallback)?.onError(errorCallbackResponse)
                    // The error object set just above is the empty JSONObject, so the callback
                    // receives {} on a transport failure.
                    userDetailsCallBack(false, errorCallbackResponse.errorResponse!!)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful && response.body() != null) {
                        val resultString = response.body()!!.string()
                        val json = JSONObject(resultString)
                        // A successful response without SubscriberId is treated as a failure, even
                        // though the HTTP status was 2xx.
                        if(json.has("SubscriberId")) {
                            val accessToken = json["SubscriberId"] ?: ""
                            Utils.accessToken = accessToken.toString()
                            Utils.putPref(context, Utils.subscriberIdKey, accessToken, "s")
                            log(1, getTagValue(),"GE_SUBSCRIBER_KEY: ${Utils.accessToken}")
                            // Utils.baseUrl is assigned the session id passed in. verifyOtp and
                            // its failure paths later reset this field to "".
                            Utils.baseUrl = userSessionId
                            userDetailsCallBack(true, json)
                        }else{
                            val errorCallbackResponse = ErrorCallbackResponse()
                            // In this case Utils.geCallback gets a null errorResponse with status
                            // -500, while the caller's lambda gets an empty object.
                            errorCallbackResponse.errorResponse = null
                            errorCallbackResponse.statusCode = -500
                            (Utils.geCallback)?.onError(errorCallbackResponse)
                            userDetailsCallBack(false, JSONObject())
                        }
                    } else {
                        val errorCallbackResponse = ErrorCallbackResponse()
                        // The error body is parsed as JSON when present, and an empty object
                        // stands in otherwise. The same object goes to both Utils.geCallback and
                        // the caller.
                        val jsonObject: JSONObject = if (response.errorBody() != null) {
                            JSONObject(response.errorBody()!!.string())
                        } else {
                            JSONObject()
                        }
                        errorCallbackResponse.errorResponse = jsonObject
                        errorCallbackResponse.statusCode = response.code()
                        (Utils.geCallback)?.onError(errorCallbackResponse)
                        userDetailsCallBack(false, errorCallbackResponse.errorResponse!!)
                    }
                }
            })
        }


        /**
         * Checks whether chat is available for a policy by requesting its topics. The answer
         * depends only on whether the HTTP status is successful, and the topics body is only
         * logged.
         */
        fun isChatEnabled(context: Context, policyId: String,
                          isChatEnabledCallBack: (Boolean, Int) -> Unit) {

            val userSessionId = getPref(context, Utils.userSessionKey, "s")
            RetrofitClient(context).getApi().getTopics(
                    "userSession=$userSessionId", policyId
            ).enqueue(object : Callback<TopicsResponse> {
                override fun onFailure(call: Call<TopicsResponse>, t: Throwable) {
                    log(3, "TAG getTopics", "${t.message} }")
                    isChatEnabledCallBack(false, -500)
                }

                override fun onResponse(call: Call<TopicsResponse>,
                                        response: Response<TopicsResponse>) {
                    val statusCode = response.code()

                    log(3, "TAG getTopics", response.body().toString())
                    // The try covers the callback itself. If isChatEnabledCallBack throws, it is
                    // called a second time with false and the same status.
                    try {
                        isChatEnabledCallBack(response.isSuccessful, statusCode)
                    } catch (e: Exception) {
                        isChatEnabledCallBack(false, statusCode)
                    }
                }
            })
        }

        /**
         * Reports the user identified by alias within the given policy. The callback gets whether
         * the HTTP status was successful, plus the status, or -500 with no response.
         */
        fun reportUser(context: Context, policyId: String, alias: String, reportUserCallBack: (Boolean, Int) -> Unit) {
            val userSessionId = getPref(context, Utils.userSessionKey, "s")
            val jsonObject = JsonObject()
            // The request body has the single field reported_user_id, set to the alias passed in.
            jsonObject.addProperty("reported_user_id", alias)

            RetrofitClient(context).getApi().reportUser(
                    "userSession=${userSessionId}",
                    policyId, jsonObject
            ).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    t.printStackTrace()
                    reportUserCallBack(false, -500)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val statusCode = response.code()

                    // As in isChatEnabled, an exception thrown by the callback leads to a second
                    // call with false and the same status.
                    try {
                        reportUserCallBack(response.isSuccessful, statusCode)
                    } catch (e: Exception) {
                        reportUserCallBack(false, statusCode)
                    }
                }
            })
        }

    }
}
