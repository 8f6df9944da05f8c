/*
 * Fetches app config, campaign, day streak, group and transaction history data from the remote Api
 * and hands each result to callers through LiveData. The user session and the stored user id are
 * read from preferences once, when the repository is built, and every request sends the session as
 * a "userSession=<value>" string. A caller invokes a fetch method, observes the returned LiveData,
 * and gets one posted value when the Retrofit callback fires. Two endpoints return raw JsonObject
 * bodies that are converted to model classes with Gson here; the others are typed by Retrofit
 * directly.
 */
package com.galsavik.gamificationenginecrowns.repo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galsavik.gamificationengine.api.Api
import com.galsavik.gamificationengine.api.RetrofitClient
import com.galsavik.gamificationengine.modal.AppConfigResponse
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.modal.DayStreaksResponse
import com.galsavik.gamificationenginecrowns.modal.GopResponse
import com.galsavik.gamificationenginecrowns.modal.StreakSummaryResponse
import com.galsavik.gamificationenginecrowns.modal.TransactionHistoryResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps the remote Api. Each fetch method returns a new LiveData at once and posts the result to it
 * from the asynchronous Retrofit callback, with null on failure or a non-success status.
 */
class ApiRepository(private var context: Context) {

    val tag = "---ApiRepository---"
    /**
     * Built once per repository from the constructor context; every fetch method shares this
     * client.
     */
    private var api: Api = RetrofitClient(context).getApi()
    /**
     * Read once at construction and never reassigned, so a session stored later is not picked up
     * unless a new repository is created; a null preference becomes the empty string.
     */
    private var userSession = Utils.getPref(context, Utils.userSessionKey, "s") ?: ""
    /**
     * Read from the preference stored under Utils.appNameKey, with the empty string when absent,
     * and later cast to String when sent by getGopData.
     */
    private var userId: Any? = Utils.getPref(context, Utils.appNameKey, "s") ?: ""

    fun getAppConfig(policyId: String): MutableLiveData<AppConfigResponse> {
        val tabsLiveData = MutableLiveData<AppConfigResponse>()

        // The session is sent as a name=value pair, so a stored session abc goes out as
        // userSession=abc.
        api.getAppConfigDetails("userSession=$userSession", policyId)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    tabsLiveData.postValue(null)
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                ) {
                    Utils.log(1, tag, "onResponse statusCode: ${response.code()}")
                    Utils.log(1, tag, "onResponse body: ${response.body()}")
                    // The body is parsed before the status is checked, by turning the JsonObject
                    // into a string and mapping it onto AppConfigResponse; a null body becomes the
                    // text "null", which Gson parses to null.
                    val res = Gson().fromJson("${response.body()}", AppConfigResponse::class.java)
                    Utils.log(1, tag, "onResponse body@@: $res")
                    // Only exactly 200 counts as success here, so a 204 posts null even though
                    // isSuccessful would accept it.
                    if (response.code() == 200) {
                        tabsLiveData.postValue(res)
                    } else {
                        tabsLiveData.postValue(null)
                    }
                }
            })
        return tabsLiveData
    }

    fun getCampaignData(policyId: String): MutableLiveData<List<CampaignResponseItem>> {
        val campaignLiveData = MutableLiveData<List<CampaignResponseItem>>()
        api.fetchCampaignDetailsApi("userSession=$userSession", policyId)
            .enqueue(object : Callback<List<CampaignResponseItem>> {
                override fun onFailure(call: Call<List<CampaignResponseItem>>, t: Throwable) {
                    Utils.log(1, tag, "onFailure: ${t.message}")
                    campaignLiveData.postValue(null)
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<List<CampaignResponseItem>>,
                    response: Response<List<CampaignResponseItem>>,
                ) {
                    // isSuccessful accepts 200 through 299, and the body is posted as it is, even
                    // when null.
                    campaignLiveData.postValue(if (response.isSuccessful) response.body() else null)
                }

            })
        return campaignLiveData
    }

    fun getStreakData(policyId: String): MutableLiveData<DayStreaksResponse> {
        val streakLiveData = MutableLiveData<DayStreaksResponse>()
        api.getStreakDetailsApi("userSession=$userSession", policyId)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: retrofit2.Call<JsonObject>, t: Throwable) {
                    Utils.log(1, tag, "StreaksResponse onFailure: ${t.message}")
                    streakLiveData.postValue(null)
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: retrofit2.Call<JsonObject>,
                    response: Response<JsonObject>,
                ) {
                    Utils.log(1, tag, "streak summary code" + response.code())
                    // On exactly 200 the whole body is first mapped onto DayStreaksResponse, but
                    // only its card details are kept from that pass.
                    if (response.code() == 200) {
                        Utils.log(
                            1,
                            tag,
                            "streak summary" + response.body()!!["streak_summary"]
                        )
                        val gson = Gson()
                        val streakCommonResponse =
                            gson.fromJson(response.body()!!.toString(), DayStreaksResponse::class.java)
                        Utils.log(
                            1,
                            tag,
                            "streakResponse" + streakCommonResponse.streakSummary
                        )
                        Utils.log(
                            1,
                            tag,
                            "streakCardResponse" + streakCommonResponse.streakCardDetails
                        )
                        // The summary is parsed separately from its own JSON node
                        val mExtractionCommonResponse =
                            DayStreaksResponse()
                        // The returned object combines this separately parsed summary with the
                        // card details from the whole-body parse.
                        mExtractionCommonResponse.streakSummary =
                            gson.fromJson(
                                response.body()!!["streak_summary"].toString(),
                                StreakSummaryResponse::class.java
                            )
                        mExtractionCommonResponse.streakCardDetails =
                            streakCommonResponse.streakCardDetails

                        Utils.log(
                            1,
                            tag,
                            "streak summary" + mExtractionCommonResponse.streakSummary
                        )
                        // Posted only after both fields are set, so observers never get a
                        // half-filled response.
                        streakLiveData.postValue(mExtractionCommonResponse)
                    } else {
                        (streakLiveData.postValue(null))
                    }
                }
            })
        return streakLiveData
    }

    fun getGopData(appName: String, groupstate: String, grouptype: String): MutableLiveData<GopResponse> {
        val gopLiveData = MutableLiveData<GopResponse>()
        // Sends the stored userId, cast to String, together with the group state and type.
        api.fetchGopByAppAndStateApi("userSession=$userSession", userId as String, groupstate, grouptype, )
            .enqueue(object : Callback<GopResponse> {
                override fun onFailure(call: retrofit2.Call<GopResponse>, t: Throwable) {
                    Utils.log(1, tag, "onFailure: ${t.message}")
                    gopLiveData.postValue(null)
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: retrofit2.Call<GopResponse>,
                    response: Response<GopResponse>,
                ) {
                    // Any 2xx code posts the body, which may itself be null; every other code
                    // posts null.
                    if (response.isSuccessful) {
                        Utils.log(1, tag, "tabItemsData== ${response.body()}")
                        gopLiveData.postValue(response.body())
                    } else {
                        gopLiveData.postValue(null)
                    }
                }

            })
        return gopLiveData
    }

    fun getTransactionHistory(
        page: Int,
        pageSize: Int,
        transactionType: String,
        currencyType: String,
    ): MutableLiveData<TransactionHistoryResponse> {
        val transactionLiveData = MutableLiveData<TransactionHistoryResponse>()
        // page and pageSize go to the server unchanged and no paging state is kept, so each page
        // call returns its own fresh LiveData and callers must join pages themselves.
        api.getTransactionDetailsApi("userSession=$userSession", page, pageSize, transactionType, currencyType)
            .enqueue(object : Callback<TransactionHistoryResponse> {
                override fun onFailure(call: Call<TransactionHistoryResponse>, t: Throwable) {
                    transactionLiveData.postValue(null)
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<TransactionHistoryResponse>,
                    response: Response<TransactionHistoryResponse>,
                ) {
                    // Only status 200 posts the body; any other code, including other 2xx codes,
                    // posts null.
                    transactionLiveData.postValue(if (response.code() == 200) response.body() else null)
                }

            })
        return transactionLiveData
    }

}
