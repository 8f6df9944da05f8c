/*
 * Retrofit POST that sends a ChecksumRequestModel body with caller-supplied headers and emits one
 * ChecksumResponseEntity. The leading slash makes the path absolute from the base URL's host.
 */
package com.galsavik.ralnoro.transaction.data.network.api;

import com.galsavik.ralnoro.transaction.data.network.requestmodel.ChecksumRequestModel;
import com.galsavik.ralnoro.transaction.data.network.responsemodel.ChecksumResponseEntity;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ChecksumApi {
    @POST("/jfs/ralnoro/v1/stbservice/bill/paymode/checksum")
    Single<ChecksumResponseEntity> fetchChecksum(@HeaderMap HashMap<String, String> headers, @Body ChecksumRequestModel checksumRequestModel);
}
