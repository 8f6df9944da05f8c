/*
 * Wraps the StreamButtonVisibility object that Gson reads from the "data" key of a response
 * derived from BaseResponse.
 */
package com.selbevo.api.model.home.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResStreamButtonVisibility extends BaseResponse {
    /**
     * Stays null until deserialization or setStreamButtonVisibility supplies a value, so callers
     * should check it before reading it.
     */
    @SerializedName("data")
    @Expose
    private StreamButtonVisibility streamButtonVisibility;

    public StreamButtonVisibility getStreamButtonVisibility() {
        return streamButtonVisibility;
    }

    public void setStreamButtonVisibility(
            StreamButtonVisibility streamButtonVisibility) {
        this.streamButtonVisibility = streamButtonVisibility;
    }
}
