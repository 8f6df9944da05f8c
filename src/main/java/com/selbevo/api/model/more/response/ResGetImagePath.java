/*
 * Response that extends BaseResponse with one S3Image read from the data key. The image is null if
 * that key is absent.
 */
package com.selbevo.api.model.more.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResGetImagePath extends BaseResponse {
    @SerializedName("data")
    @Expose
    private S3Image image;

    public final S3Image getImage() {
        return this.image;
    }

    public final void setImage(S3Image image) {
        this.image = image;
    }
}
