/*
 * Carries one error string, read by Gson from the "error" key, and passes it between Android
 * components through a hand-written Parcelable.
 */
package com.galsavik.gamificationengine.modal

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TopicsError(
	@field:SerializedName("error")
	val error: String
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = Creator()
	}

	class Creator : Parcelable.Creator<TopicsError> {
		override fun createFromParcel(source: Parcel): TopicsError {
			// Reads back the single string that writeToParcel wrote; the !! throws if that string
			// came back null.
			return TopicsError(source.readString()!!)
		}

		override fun newArray(size: Int): Array<TopicsError?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(error)
		}
	}
}
