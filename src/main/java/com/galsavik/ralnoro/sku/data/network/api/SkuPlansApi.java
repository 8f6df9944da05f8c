/*
 * Retrofit POST for plan details with caller-supplied headers. The path has no leading slash, so
 * Retrofit resolves it relative to the base URL's path, unlike the absolute paths in the other
 * interfaces.
 */
package com.galsavik.ralnoro.sku.data.network.api;

import com.galsavik.ralnoro.sku.data.network.requestmodel.PlanDetailsRequestModel;
import com.galsavik.ralnoro.sku.data.network.responsemodel.PlanListResponseEntity;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SkuPlansApi {
    @POST("jfs/ralnoro/bill/service/data/balance")
    Single<PlanListResponseEntity> fetchPlansDetails(@HeaderMap HashMap<String, String> headers, @Body PlanDetailsRequestModel planDetailsRequestModel);
}
