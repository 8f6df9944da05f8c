/*
 * Complaint as read from an API response, with every field nullable and defaulting to null, so a
 * key missing from the JSON leaves that property null. Two extension helpers treat null, empty and
 * whitespace-only text the same way, as absent.
 */
package com.selbevo.api.model.more.response

import com.selbevo.api.model.enums.ComplaintStatus
import com.selbevo.api.model.enums.ComplaintType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Complaint constructor(
    @SerializedName("sTitle")
    @Expose
    var title: String?=null,

    @SerializedName("sDescription")
    @Expose
    var description: String?=null,

    @SerializedName("dCreatedAt")
    @Expose
    var date: Date ?= null,

    @SerializedName("sImage")
    @Expose
    var image: String ?= null,

    @SerializedName("eStatus")
    @Expose
    var status: ComplaintStatus? = null,

    @SerializedName("eType")
    @Expose
    var complaintType: ComplaintType? = null,

    @SerializedName("sComment")
    @Expose
    var reply: String ?= null
) : Serializable

fun Complaint.hasImage(): Boolean = !(image.isNullOrBlank())
/**
 * The reply text comes from the sComment key, so a status change without a comment still counts as
 * no reply.
 */
fun Complaint.hasReply(): Boolean = !(reply.isNullOrBlank())
