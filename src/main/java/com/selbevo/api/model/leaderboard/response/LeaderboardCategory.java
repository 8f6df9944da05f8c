/*
 * Describes one leaderboard category as Gson reads it: an id, a name, an image, column text,
 * first-prize text, a list of PrizeBreakup entries and a content string. Each field has a plain
 * getter and setter. Because the class is Serializable, the whole object, list included, can go
 * through Java serialization.
 */
package com.selbevo.api.model.leaderboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class LeaderboardCategory implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("sColumnText")
    @Expose
    private String columnText;

    @SerializedName("sName")
    @Expose
    private String name;

    @SerializedName("sImage")
    @Expose
    private String image;

    /**
     * The prize is kept as text exactly as sent, so no number parsing happens here.
     */
    @SerializedName("sFirstPrize")
    @Expose
    private String first_prize;

    /**
     * Null when "aPrizeBreakup" is missing. Java serialization of this object also needs the list
     * and each PrizeBreakup in it to be serializable.
     */
    @SerializedName("aPrizeBreakup")
    @Expose
    private List<PrizeBreakup> prizeBreakupList;

    /**
     * Read from "sContent" and stored raw, so any rendering of the HTML is left to the caller.
     */
    @SerializedName("sContent")
    @Expose
    private String termsConditionsHtml;

    public String getColumnText() {
        return columnText;
    }
    public List<PrizeBreakup> getPrizeBreakupList() {
        return prizeBreakupList;
    }

    public String getTermsConditionsHtml() {
        return termsConditionsHtml;
    }

    public String getFirst_prize() {
        return first_prize;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }


    public void setColumnText(String columnText) {
        this.columnText = columnText;
    }

    public void setFirst_prize(String first_prize) {
        this.first_prize = first_prize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrizeBreakupList(List<PrizeBreakup> prizeBreakupList) {
        this.prizeBreakupList = prizeBreakupList;
    }

    public void setTermsConditionsHtml(String termsConditionsHtml) {
        this.termsConditionsHtml = termsConditionsHtml;
    }
}
