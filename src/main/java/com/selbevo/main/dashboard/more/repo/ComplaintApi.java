/*
 * Retrofit interface for the complaint screens. Each call has the shape a Kotlin suspend function
 * takes when seen from Java: a trailing Continuation parameter and an Object return. The list call
 * pages with nLimit and nOffset. An image attachment involves a pre-signed-url request and then a
 * PUT of the image body to a full URL. A separate POST adds the complaint itself.
 */
package com.selbevo.main.dashboard.more.repo;

import com.selbevo.api.model.more.request.ReqAddComplaint;
import com.selbevo.api.model.more.response.ResAddComplaint;
import com.selbevo.api.model.more.response.ResComplaintList;
import com.selbevo.api.model.more.response.ResGetImagePath;
import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ComplaintApi {

    //Get complaint list
    @GET("complaint/list/v1")
    Object getComplaintList(@Query("nLimit") int limit, @Query("nOffset") int page, Continuation<? super Response<ResComplaintList>> continuation);

    //Get img path to upload complaint img
    @POST("complaint/pre-signed-url/v1")
    Object getUrlToUploadComplaintImage(@Body RequestBody body, Continuation<? super Response<ResGetImagePath>> continuation);

    //Upload img on given url
    @Headers("NoAuth: true")
    @PUT
    Object uploadComplaintImageOnUrl(@Url String fileUrl, @Body RequestBody imageFile, Continuation<? super Response<JsonElement>> continuation);

    //add complaints
    @POST("complaint/v1")
    Object addComplaint(@Body ReqAddComplaint param, Continuation<? super Response<ResAddComplaint>> continuation);


}
