/*
 * Retrofit POST of a SKU list request body with caller-supplied headers. The Single emits one
 * SkuListResponseEntity or an error, and the request is sent only when the Single is subscribed.
 */
package com.galsavik.ralnoro.sku.data.network.api;

import com.galsavik.ralnoro.sku.data.network.requestmodel.SkuListRequestModel;
import com.galsavik.ralnoro.sku.data.network.responsemodel.SkuListResponseEntity;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SkuListApi {
    @POST("/cr/v1/ralnoro/stbservice/sku/list")
    Single<SkuListResponseEntity> fetchSkuList(@HeaderMap HashMap<String, String> headers, @Body SkuListRequestModel skuListRequestModel);
}
