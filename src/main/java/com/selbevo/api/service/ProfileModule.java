/*
 * Retrofit calls for the account area: profile data and photo, password change and account
 * deletion, passbook, promo codes, bank details, deposits, withdrawals, payout options and KYC
 * documents. Most return a Call that the caller must execute or enqueue. deleteAccount and
 * getDeleteAccReasons instead take a trailing Continuation, so Retrofit treats them as Kotlin
 * suspend functions; because they return Response, a non-2xx reply arrives as a Response rather
 * than an exception. Request bodies are either typed models serialized by the Retrofit instance's
 * converter or prebuilt RequestBody objects sent as given.
 */
package com.selbevo.api.service;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.login.response.ResVerifyEmailNumber;
import com.selbevo.api.model.profile.request.ChangePasswordModel;
import com.selbevo.api.model.profile.request.ReqAddBankDetails;
import com.selbevo.api.model.profile.request.ReqDepositMoney;
import com.selbevo.api.model.profile.request.ReqEditProfile;
import com.selbevo.api.model.profile.request.ReqWithdrawAmount;
import com.selbevo.api.model.profile.response.ResBankDetails;
import com.selbevo.api.model.profile.response.ResBankNames;
import com.selbevo.api.model.profile.response.ResCheckPromocode;
import com.selbevo.api.model.profile.response.ResDeleteAccReasons;
import com.selbevo.api.model.profile.response.ResDepositAmount;
import com.selbevo.api.model.profile.response.ResDepositValidation;
import com.selbevo.api.model.profile.response.ResKYCDetail;
import com.selbevo.api.model.profile.response.ResLeaderShipBoard;
import com.selbevo.api.model.profile.response.ResPayoutOptions;
import com.selbevo.api.model.profile.response.ResPendingWithdrawal;
import com.selbevo.api.model.profile.response.ResProfile;
import com.selbevo.api.model.profile.response.ResPromocodes;
import com.selbevo.api.model.profile.transactions.TransactionResponseModel;
import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProfileModule {

    // GET PROFILE STATISTICS
    @GET("profile-statistics/v1")
    Call<ResProfile> getProfileStatistics();

    // PROFILE DETAILS
    @GET("profile/v2")
    Call<ResProfile> getProfileInfo();

    // SAVE PROFILE
    @PUT("profile/v1")
    Call<ResProfile> saveProfile(@Body ReqEditProfile jsonObject);

    // GET PRESIGNED URL FOR PROFILE PIC
    @POST("profile/pre-signed-url/v1")
    Call<JsonElement> getUrlToUploadProfilePic(@Body RequestBody jsonObject);

    // UPDATE PROFILE PHOTO URL
    @PUT("profile/v1")
    Call<JsonElement> updateProfilePicUrl(@Body RequestBody jsonObject);

    // DELETE MY ACCOUNT OPTION
    @HTTP(method = "DELETE", path = "auth/delete-account/v1", hasBody = true)
    public Object deleteAccount(@Body RequestBody jsonObject, Continuation<? super Response<BaseResponse>> completion);

    // GET DEPOSIT VALIDATION
    @GET("setting/{type}/v1")
    Call<ResDepositValidation> getDepositWithdrawValidation(@Path("type") String type);

    // CHANGE PASSWORD SEC
    @POST("auth/change-password/v1")
    Call<BaseResponse> changePassword(@Body ChangePasswordModel jsonObject);

    // LEADER SHIP BOARD
    @GET("leadership-board/v2")
    Call<ResLeaderShipBoard> getLeaderShipBoard();

    // GET MY PASSBOOK LIST
    @GET("passbook/list/v1")
    Call<TransactionResponseModel> getMyPassbook(@Query("nLimit") int nLimit,
                                                 @Query("nOffset") int nOffset,
                                                 @Query("eType") String eType,
                                                 @Query("dStartDate") Long dStartDate,
                                                 @Query("dEndDate") Long dEndDate);

    // GET DEPOSIT PROMO CODE LIST
    @GET("promocode/list/v1")
    Call<ResPromocodes> getDepositPromocodes();

    // GET MATCH PROMO CODE LIST
    @GET("promocode/match/list/{MATCH_LEAGUE_ID}/v1")
    Call<ResPromocodes> getMatchPromocodes(@Path(value = "MATCH_LEAGUE_ID") String MATCH_LEAGUE_ID);

    // VERIFY OTP EMAIL/PHONE
    @POST("auth/verify-otp/v2")
    Call<ResVerifyEmailNumber> verifyOTP(@Body RequestBody jsonObject);

    // ADD BANK DETAILS
    @POST("bank-details/v2")
    Call<ResBankDetails> addBankDetails(@Body ReqAddBankDetails jsonObject);

    // EDIT BANK DETAILS
    @PUT("bank-details/v2")
    Call<ResBankDetails> editBankDetails(@Body ReqAddBankDetails jsonObject);

    // RECEIVED BANK DETAILS
    @GET("bank-details/v2")
    Call<ResBankDetails> getBankDetails();

    // GET BANK NAMES
    @GET("bank/v1")
    Call<ResBankNames> getBankNames(@Query("start") int start, @Query("limit") int limit, @Query("search") String search);

    // GET PENDING WITHDRAWAL REQUEST
    @GET("withdraw-request/v2")
    Call<ResPendingWithdrawal> getPendingWithdrawals();

    // CANCEL ANY TRANSACTION
    @GET("withdraw/cancel/{WITHDRAW_ID}/v2")
    Call<BaseResponse> cancelTransaction(@Path(value = "WITHDRAW_ID") String WITHDRAW_ID);

    // WITHDRAW MONEY TO USER
    @POST("withdraw/{payoutOptionId}/v2")
    Call<BaseResponse> withdrawAmount(@Path("payoutOptionId") String payoutOptionId, @Body ReqWithdrawAmount jsonObject);

    // DEPOSIT MONEY TO USER
    @POST("payment/create/v1")
    Call<ResDepositAmount> depositMoney(@Body ReqDepositMoney jsonObject);

    // GET KYC DETAILS
    @GET("kyc/v2")
    Call<ResKYCDetail> getKYCDocDetails();

    // GET PRESIGNED URL TO UPLOAD KYC IMAGE
    @POST("pre-signed-url/{DOC_TYPE}/v1")
    Call<JsonElement> getUrlToUploadKycImage(@Path("DOC_TYPE") String DocId, @Body RequestBody jsonObject);

    // UPLOAD DOC TO THE GIVEN URL WITHOUT AUTH
    @Headers({"NoAuth: true"})
    @PUT
    Call<JsonElement> uploadDoc(@Url String url, @Body RequestBody requestBody);

    // UPDATE KYC DOC URLs
    @POST("kyc/add/v1")
    Call<BaseResponse> updateKycUrl(@Body RequestBody jsonObject);

    // GET PAYOUT OPTIONS
    @GET("payout-option/list/v2")
    Call<ResPayoutOptions> getPayoutOptions();

    // CHECK DEPOSIT PROMOCODE
    @POST("promocode/check/v1")
    Call<ResCheckPromocode> checkDepositPromocode(@Body RequestBody jsonObject);

    // CHECK MATCH PROMOCODE
    @POST("promocode/match/check/v1")
    Call<ResCheckPromocode> checkMatchPromocode(@Body RequestBody jsonObject);

    // GET DELETE ACCOUNT REASONS
    @GET("delete-account-reason/v1")
    public Object getDeleteAccReasons(Continuation<? super Response<ResDeleteAccReasons>> completion);


}
