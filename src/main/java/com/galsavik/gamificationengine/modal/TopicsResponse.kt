/*
 * Wraps the list under the "Chatroom" JSON key as a Parcelable: writeToParcel puts a count and
 * then each ChatroomItem's own parcel form, and Creator reads them back in that order.
 */
package com.galsavik.gamificationengine.modal

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TopicsResponse(

	@field:SerializedName("Chatroom")
	val chatroom: ArrayList<ChatroomItem>
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = Creator()
	}

	class Creator : Parcelable.Creator<TopicsResponse> {
		override fun createFromParcel(source: Parcel): TopicsResponse {
			val chatroom = ArrayList<ChatroomItem>()
			val size = source.readInt()
			// Reads exactly size items in the order they were written; for example, a count of 2
			// is followed by two ChatroomItem records.
			val chatroomArray: Array<ChatroomItem> = Array(size) {
				ChatroomItem.CREATOR.createFromParcel(source)
			}

			chatroomArray.map { chatroom.add(it) }
			return TopicsResponse(chatroom)
		}

		override fun newArray(size: Int): Array<TopicsResponse?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			// The count goes first so that createFromParcel knows how many items to read.
			writeInt(chatroom.size)
			chatroom.map {
				it.writeToParcel(parcel, flags)
			}
		}
	}
}
