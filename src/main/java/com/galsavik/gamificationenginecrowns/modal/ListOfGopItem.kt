/*
 * Describes one group from the list_of_gop array, giving its identity, display text and current
 * state as strings.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-arg constructor that Gson can use, and
 * missing keys stay null.
 */
data class ListOfGopItem(

    @field:SerializedName("group_id")
    val groupId: String? = null,

    @field:SerializedName("group_name")
    val groupName: String? = null,

    @field:SerializedName("group_icon_url")
    val groupIconUrl: String? = null,

    @field:SerializedName("group_type")
    val groupType: String? = null,

    @field:SerializedName("group_description")
    val groupDescription: String? = null,

    @field:SerializedName("group_state")
    val groupState: String? = null
)
