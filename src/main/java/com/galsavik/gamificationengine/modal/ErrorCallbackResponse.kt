package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Data class for the Error Response.
 */
data class ErrorCallbackResponse(

    /**
     * Http Status code of the response.
     */
    @SerializedName("statusCode")
    var statusCode: Int? = 0,

    /**
     * Http Error Response
     */
    @SerializedName("errorResponse")
    var errorResponse: JSONObject? = null,
)
