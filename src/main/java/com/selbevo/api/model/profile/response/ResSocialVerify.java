/*
 * Models a verification reply whose "data" carries an API token and an otp_sent flag; both sit in
 * a non-static inner class, so each ResData is bound to an enclosing response.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResSocialVerify extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ResData data;

    public final class ResData implements Serializable {
        @Expose
        @SerializedName("api_token")
        private String api_token;
        @Expose
        @SerializedName("otp_sent")
        private Boolean otpSent = false;

        public ResData() {
        }

        public final String getApi_token() {
            return this.api_token;
        }

        public final Boolean getOtpSent() {
            return this.otpSent;
        }

        public final void setApi_token(String str) {
            this.api_token = str;
        }

        public final void setOtpSent(Boolean bool) {
            this.otpSent = bool;
        }
    }

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData resData) {
        this.data = resData;
    }
}
