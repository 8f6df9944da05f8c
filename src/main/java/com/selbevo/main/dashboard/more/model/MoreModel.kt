/*
 * Issues API calls for the More section and routes each response to MoreView by request id. The
 * point-system request is queued with APICallBack under id 61 and recorded in ApiCall under the
 * caller's simple name. When id 61 completes, parsePointSystems flattens the response and sorts it
 * before it reaches the view. Errors are forwarded with their id and code, and a null message
 * becomes an empty string.
 */
package com.selbevo.main.dashboard.more.model

import org.koin.java.KoinJavaComponent

import com.selbevo.api.ApiCall

import com.selbevo.api.APICallBack

import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.enums.ResCss
import com.selbevo.api.model.more.response.ResSiteContent
import com.selbevo.api.model.pointsdata.pointssystem.PointSystem
import com.selbevo.main.dashboard.more.view.MoreView
import com.google.gson.Gson
import com.google.gson.JsonElement

class MoreModel(private val moreView: MoreView) : OnApiResponseListener<Any> {
    private val apiCall: ApiCall by KoinJavaComponent.inject(ApiCall::class.java)

    /** The point system of one format (score-point/v2), handed to showPointSystems (request 61). */
    fun callGetPointsSystem(format: String, callingClass: Class<*>) {
        val call = apiCall.api.pointsModule!!.getPointsSystem(format)
        call.enqueue(APICallBack(this, 61))
        ApiCall.addCall(callingClass.simpleName, call)
    }

    companion object {

        // Entries with points come first, ordered by name; entries without points go last
        private fun comparePointSystems(a: PointSystem, b: PointSystem): Int =
            if (a.point != null && b.point != null) {
                (a.name ?: "").compareTo((b.name ?: ""))
            } else if (a.point == null && b.point == null) {
                // Because sortedWith is stable, entries without points keep their original
                // relative order.
                0
            } else if (a.point != null) {
                -1
            } else {
                1
            }

        /**
         * Expects an object whose "data" array holds plain entries or groups. A group has its own
         * "data" array, and its entries take the group's _id as title along with its
         * sBackgroundImage and sIcon. For example, [{_id:"A", data:[x,y]}, z] gives x and y titled
         * "A", then z, and the sort runs after that.
         */
        fun parsePointSystems(response: JsonElement): ArrayList<PointSystem> {
            val gson = Gson()
            val root = response.asJsonObject.get("data").asJsonArray
            return root.flatMap { item ->
                val obj = item.asJsonObject

                if (obj.has("data")) {
                    val payloadArr = obj.get("data").asJsonArray

                    // A JSON null becomes an empty string, because JsonNull prints as "null".
                    val title = if (item.asJsonObject.get("_id").toString() == "null") {
                        ""
                    } else {
                        item.asJsonObject.get("_id").asString
                    }
                    val backgroundImage = if (item.asJsonObject.get("sBackgroundImage").toString() == "null") {
                        ""
                    } else {
                        item.asJsonObject.get("sBackgroundImage").asString
                    }
                    val icon = if (item.asJsonObject.get("sIcon").toString() == "null") {
                        ""
                    } else {
                        item.asJsonObject.get("sIcon").asString
                    }

                    payloadArr
                        .map { payload ->
                            gson.fromJson(payload, PointSystem::class.java).apply {
                                this.title = title
                                this.backgroundImage = backgroundImage
                                this.icon = icon
                            }
                        }
                } else {
                    listOf(gson.fromJson(item, PointSystem::class.java))
                }

            }.sortedWith { ps1, ps2 -> comparePointSystems(ps1, ps2) }.toCollection(ArrayList())
        }

    }

    override fun onResponseComplete(responseModel: Any, apiId: Int, responseCode: Int) {
        // An id not listed here is ignored. Each listed id casts the model to that request's
        // response type.
        when (apiId) {
            501 -> moreView.showCss(responseModel as ResCss)
            39 -> moreView.showSiteContent(responseModel as ResSiteContent)
            61 -> moreView.showPointSystems(parsePointSystems(responseModel as JsonElement))
        }
    }

    override fun onResponseError(error: ResponseError, apiId: Int, responseCode: Int) {
        moreView.onResponseFailure(error.message ?: "", apiId, responseCode)
    }
}
