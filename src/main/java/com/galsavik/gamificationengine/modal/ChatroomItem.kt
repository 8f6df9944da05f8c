/*
 * Describes a chatroom with its start and end time, topic and type, each mapped from JSON by Gson.
 * It is Parcelable so that it can be passed between Android components. Writing and reading both
 * use the same fixed field order.
 */
package com.galsavik.gamificationengine.modal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class for the Chatroom Item
 */
data class ChatroomItem(

    /**
     * Time of start of the chatroom.
     */
    @SerializedName("start_time")
    val startTime: String,

    /**
     * Time of end of the chatroom.
     */
    @SerializedName("end_time")
    private val endTime: String,

    /**
     * Chatroom topic.
     */
    @SerializedName("topic")
    val topic: String,

    /**
     * Chatroom Type.
     */
    @SerializedName("typ")
    val typ: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatroomItem> {
            override fun createFromParcel(parcel: Parcel): ChatroomItem {
                // Builds the item by position, so the four reads map to startTime, endTime, topic
                // and typ in that order.
                return ChatroomItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChatroomItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Because all four fields are strings, changing this order without changing createFromParcel
     * would not fail. It would silently swap values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(topic)
        parcel.writeString(typ)
    }

    override fun describeContents(): Int {
        return 0
    }
}
