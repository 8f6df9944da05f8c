/*
 * Response whose data object carries a calculated entry fee together with the creator bonus and
 * its Gst figure. Callers read all three through getData.
 */
package com.selbevo.api.model.private_league.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResCalculateEntryFee extends BaseResponse {
    @SerializedName("data")
    @Expose
    private EntryFee data;

    /**
     * Nested holder for the data object. The two bonus values are floats, so a missing key leaves
     * 0.0, and fractional amounts keep only float precision.
     */
    public static final class EntryFee {
        @SerializedName("nCreatorBonus")
        @Expose
        private float creatorBonus;

        @SerializedName("nCreatorBonusGst")
        @Expose
        private float creatorBonusGst;

        /**
         * nPrice is read into a String, so Gson accepts either a JSON number or a string here. The
         * caller has to parse it before doing any arithmetic with it.
         */
        @SerializedName("nPrice")
        @Expose
        private String entryFee;

        public final float getCreatorBonus() {
            return this.creatorBonus;
        }

        public final float getCreatorBonusGst() {
            return this.creatorBonusGst;
        }

        public final String getEntryFee() {
            return this.entryFee;
        }

        public final void setCreatorBonus(float creatorBonus) {
            this.creatorBonus = creatorBonus;
        }

        public final void setCreatorBonusGst(float creatorBonusGst) {
            this.creatorBonusGst = creatorBonusGst;
        }

        public final void setEntryFee(String entryFee) {
            this.entryFee = entryFee;
        }
    }

    public final EntryFee getData() {
        return this.data;
    }

    public final void setData(EntryFee data) {
        this.data = data;
    }
}
