/*
 * Reads a single NotificationCount object from the JSON "data" key of a response that extends
 * BaseResponse.
 */
package com.selbevo.api.model.home.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResNotificationCount extends BaseResponse {

    /**
     * Here "data" is one object, not an array; if the key is absent this stays null.
     */
    @SerializedName("data")
    @Expose
    private NotificationCount notificationCount;

    public NotificationCount getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(NotificationCount notificationCount) {
        this.notificationCount = notificationCount;
    }
}
