/*
 * Carries one chat message (alias, text and timestamp) that Gson maps from JSON and that
 * Parcelable lets travel inside Bundles or Intents. writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.galsavik.gamificationengine.modal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class for Chat Object
 */
data class ChatObject(

    /**
     * Alias attached to the message.
     */
    @SerializedName("alias")
    var alias: String = "",

    /**
     * Message content.
     */
    @SerializedName("message")
    var message: String = "",

    /**
     * Timestamp of the message.
     */
    @SerializedName("ts")
    var ts: Long = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatObject> {
            override fun createFromParcel(parcel: Parcel): ChatObject {
                // Reads the fields back in the order writeToParcel wrote them: alias, message,
                // then ts.
                return ChatObject(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ChatObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeString(message)
        parcel.writeLong(ts)
    }

    /**
     * Returns 0 because only strings and a long are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
