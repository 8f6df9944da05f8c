package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

/**
 * Data class for the fetch events analytics response.
 */
data class FetchEventsResponse(

    /**
     * List of response items.
     */
    @SerializedName("response_list")
    val responseList: List<ResponseListItem?>? = null,
)
