/*
 * Carries the groups decoded from the JSON key list_of_gop.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

data class GopResponse(

    @field:SerializedName("list_of_gop")
    val listOfGop: List<ListOfGopItem?>? = null
)
