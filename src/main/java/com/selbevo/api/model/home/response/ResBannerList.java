/*
 * Models a home-screen response whose JSON "data" array Gson reads into a list of BannerModel, on
 * top of the fields that BaseResponse maps.
 */
package com.selbevo.api.model.home.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.home.BannerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResBannerList extends BaseResponse {

    /**
     * Stays null when the response has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<BannerModel> banners;

    public ArrayList<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<BannerModel> banners) {
        this.banners = banners;
    }
}
