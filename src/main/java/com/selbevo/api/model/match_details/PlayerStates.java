/*
 * Holds four counts read from JSON: how many times a player was taken as a player, as captain, as
 * vice-captain and as twelfth man.
 */
package com.selbevo.api.model.match_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PlayerStates implements Serializable {

    /**
     * Each count is an Integer, so a missing key leaves null. Unboxing such a null into an int, as
     * comparisons or arithmetic do, throws NullPointerException, so callers should check or
     * default it first.
     */
    @SerializedName("captain_taken_count")
    @Expose
    private Integer captainTakenCount;
    /**
     * Nothing here ties this total to the other three counts.
     */
    @SerializedName("player_taken_count")
    @Expose
    private Integer playerTakenCount;
    @SerializedName("twelfth_man_taken_count")
    @Expose
    private Integer twelfthManTakenCount;
    @SerializedName("vice_captain_taken_count")
    @Expose
    private Integer viceCaptainTakenCount;

    public Integer getCaptainTakenCount() {
        return captainTakenCount;
    }

    public Integer getPlayerTakenCount() {
        return playerTakenCount;
    }

    public Integer getTwelfthManTakenCount() {
        return twelfthManTakenCount;
    }

    public Integer getViceCaptainTakenCount() {
        return viceCaptainTakenCount;
    }

    public void setCaptainTakenCount(Integer captainTakenCount) {
        this.captainTakenCount = captainTakenCount;
    }

    public void setPlayerTakenCount(Integer playerTakenCount) {
        this.playerTakenCount = playerTakenCount;
    }

    public void setTwelfthManTakenCount(Integer twelfthManTakenCount) {
        this.twelfthManTakenCount = twelfthManTakenCount;
    }

    public void setViceCaptainTakenCount(Integer viceCaptainTakenCount) {
        this.viceCaptainTakenCount = viceCaptainTakenCount;
    }
}
