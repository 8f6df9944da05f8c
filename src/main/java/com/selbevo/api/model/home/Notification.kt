/*
 * Carries one notification read from JSON, with a read flag derived from the numeric status and a
 * display time formatted from the creation date.
 */
package com.selbevo.api.model.home

import com.selbevo.helper.util.DateTimeUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Notification {
    @Expose
    @SerializedName("dCreatedAt")
    var dateTime: Date? = null

    @Expose
    @SerializedName("sMessage")
    var message: String? = null

    @Expose
    @SerializedName("eStatus")
    var status: Int? = null

    @Expose
    @SerializedName("sTitle")
    var title: String? = null

    /**
     * Only a status of exactly 1 counts as read; null or any other value is unread.
     */
    val isRead: Boolean
        get() = status != null && status == 1
    val time: String
        get() {
            var time = ""
            if (dateTime != null) {
                time = try {
                    SimpleDateFormat(DateTimeUtil.TIME_PATTERN, Locale.US).format(dateTime)?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            return time
        }
}
