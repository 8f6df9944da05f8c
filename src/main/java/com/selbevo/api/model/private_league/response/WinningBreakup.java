/*
 * One breakup entry with a title, a prize number and the list of WinningPrice items read from
 * aPrizeBreakups. Because it extends BaseResponse, any fields declared there are read from the
 * same JSON object too.
 */
package com.selbevo.api.model.private_league.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class WinningBreakup extends BaseResponse {
    @SerializedName("aPrizeBreakups")
    @Expose
    private ArrayList<WinningPrice> prizeBreakups;

    /**
     * This is a boxed Integer, so a missing or null nPrizeNo gives null rather than 0, and
     * unboxing that null into an int throws.
     */
    @SerializedName("nPrizeNo")
    @Expose
    private Integer prizeNo;

    @SerializedName("sTitle")
    @Expose
    private String title;

    public final ArrayList<WinningPrice> getPrizeBreakups() {
        return this.prizeBreakups;
    }

    public final Integer getPrizeNo() {
        return this.prizeNo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPrizeBreakups(ArrayList<WinningPrice> prizeBreakups) {
        this.prizeBreakups = prizeBreakups;
    }

    public final void setPrizeNo(Integer prizeNo) {
        this.prizeNo = prizeNo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
