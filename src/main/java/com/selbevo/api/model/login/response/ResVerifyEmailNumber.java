/*
 * Reads a token string from the JSON key "Authorization" into apiToken, on top of the BaseResponse
 * fields.
 */
package com.selbevo.api.model.login.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResVerifyEmailNumber extends BaseResponse {

    /**
     * Null if the response omits the key.
     */
    @Expose
    @SerializedName("Authorization")
    private String apiToken;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }
}
