package com.galsavik.ralnoro.authentication.data.network.api;

import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel;
import com.galsavik.ralnoro.authentication.data.network.responsemodel.ConsentDetailsResponseEntity;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Token and consent calls. The token body names its grant: "txn_token" logs in with the host's
 * order and transaction token, "refresh_token" renews a stored token.
 */
public interface AuthenticationApi {
    @POST("/cr/v1/ralnoro/stbservice/auth/token")
    Single<AuthModel> fetchToken(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body);

    /** The same call, run synchronously by TokenAuthenticator on OkHttp's thread. */
    @POST("/cr/v1/ralnoro/stbservice/auth/token")
    Call<AuthModel> renewToken(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body);

    @GET("/cr/v1/ralnoro/stbservice/consent")
    Single<ConsentDetailsResponseEntity> fetchConsentDetails(@HeaderMap HashMap<String, String> headers, @Query("sku-id") String skuId);
}
