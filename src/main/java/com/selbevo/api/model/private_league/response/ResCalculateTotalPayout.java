/*
 * Response whose data object gives the total payout for a contest, along with the creator bonus
 * and its Gst figure. It has the same layout as the entry-fee response, but the amount is read
 * from nTotalPayout.
 */
package com.selbevo.api.model.private_league.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResCalculateTotalPayout extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Payout data;

    /**
     * Nested holder for the data object. A missing bonus key leaves its float at 0.0 rather than
     * null, so an absent value looks the same as a real zero.
     */
    public static final class Payout {
        @SerializedName("nCreatorBonus")
        @Expose
        private float creatorBonus;

        @SerializedName("nCreatorBonusGst")
        @Expose
        private float creatorBonusGst;

        /**
         * Kept as a String, so a numeric JSON value arrives in text form, and it must be parsed
         * before any sum or comparison.
         */
        @SerializedName("nTotalPayout")
        @Expose
        private String totalPayout;

        public final float getCreatorBonus() {
            return this.creatorBonus;
        }

        public final float getCreatorBonusGst() {
            return this.creatorBonusGst;
        }

        public final String getTotalPayout() {
            return this.totalPayout;
        }

        public final void setCreatorBonus(float creatorBonus) {
            this.creatorBonus = creatorBonus;
        }

        public final void setCreatorBonusGst(float creatorBonusGst) {
            this.creatorBonusGst = creatorBonusGst;
        }

        public final void setTotalPayout(String totalPayout) {
            this.totalPayout = totalPayout;
        }
    }

    public final Payout getData() {
        return this.data;
    }

    public final void setData(Payout data) {
        this.data = data;
    }
}
