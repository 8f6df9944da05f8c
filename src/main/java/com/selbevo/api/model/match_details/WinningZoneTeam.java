/*
 * Describes a team's standing and winnings in a match: its name, points and rank as strings, a
 * winning-zone flag, and four kinds of reward, namely cash, bonus, crown and a list of ExtraWin
 * gadgets. The isWon checks turn these nullable fields into booleans, treating null as zero or
 * empty. isWon and isWonMultiplePrize combine those checks to tell whether any kind, or more than
 * one kind, was won.
 */
package com.selbevo.api.model.match_details;

import com.selbevo.api.model.match_details.response.ExtraWin;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class WinningZoneTeam implements Serializable {


    @SerializedName("sTeamName")
    @Expose
    private String teamName;

    @SerializedName("nTotalPoints")
    @Expose
    private String totalPoints;

    /**
     * These field defaults apply when a key is absent, because Gson builds the object through the
     * implicit no-arg constructor; winAmount has no default and stays null.
     */
    @SerializedName("bTeamWinningZone")
    @Expose
    private Boolean isInWinningZone = false;

    @SerializedName("nRank")
    @Expose
    private String rank;

    @SerializedName("nCrownWin")
    @Expose
    private Double crownWin = 0.0;

    @SerializedName("aExtraWin")
    @Expose
    private List<ExtraWin> winGadgetList;

    @SerializedName("nPrice")
    @Expose
    private Double winAmount;

    @SerializedName("nBonusWin")
    @Expose
    private Double winBonus = 0.0;

    public Double getCrownWin() {
        return crownWin;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public Double getWinAmount() {
        return winAmount;
    }

    public Double getWinBonus() {
        return winBonus;
    }

    public List<ExtraWin> getWinGadgetList() {
        return winGadgetList;
    }

    public Boolean isInWinningZone() {
        return isInWinningZone;
    }

    public boolean isWon() {
        // Short-circuits left to right, so it stops at the first reward kind found.
        return isWonAmount() || isWonBonus() || isWonGadgets() || isWonCrown();
    }

    public boolean isWonAmount() {
        double amount = winAmount != null ? winAmount : 0.0;
        return amount > 0.0;
    }

    public boolean isWonBonus() {
        double amount = winBonus != null ? winBonus : 0.0;
        return amount > 0.0;
    }

    public boolean isWonCrown() {
        double amount = crownWin != null ? crownWin : 0.0;
        return amount > 0.0;
    }

    public boolean isWonGadgets() {
        return !(winGadgetList == null || winGadgetList.isEmpty());
    }

    public boolean isWonMultipleGadgets() {
        // Three gadgets give a size of 3, so this returns true; a null list counts as 0.
        return (winGadgetList != null ? winGadgetList.size() : 0) > 1;
    }

    public boolean isWonMultiplePrize() {
        // Counts reward kinds, not items. Cash 50.0 plus crown 2.0, with no bonus and no gadgets,
        // gives 2, so the result is true. Three gadgets alone count once, so the result is false.
        byte prizeCount = 0;
        if (isWonAmount())
            prizeCount++;
        if (isWonBonus())
            prizeCount++;
        if (isWonGadgets())
            prizeCount++;
        if (isWonCrown())
            prizeCount++;

        return prizeCount > 1;
    }

    public boolean isWonSingleGadget() {
        return (winGadgetList != null ? winGadgetList.size() : 0) == 1;
    }

    public void setCrownWin(Double crownWin) {
        this.crownWin = crownWin;
    }

    public void setInWinningZone(Boolean inWinningZone) {
        isInWinningZone = inWinningZone;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setWinAmount(Double winAmount) {
        this.winAmount = winAmount;
    }

    public void setWinBonus(Double winBonus) {
        this.winBonus = winBonus;
    }

    public void setWinGadgetList(List<ExtraWin> winGadgetList) {
        this.winGadgetList = winGadgetList;
    }
}
