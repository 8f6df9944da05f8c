package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile (profile/v2) or the profile statistics (profile-statistics/v1): the user under
 * "data".
 */
public final class ResProfile extends BaseResponse {
    @Expose
    @SerializedName("data")
    private User user;

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
