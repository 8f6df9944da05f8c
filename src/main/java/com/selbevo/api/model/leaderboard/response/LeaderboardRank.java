/*
 * Holds one leaderboard row: the user's rank, the score text and a nested User, read by Gson, plus
 * a flag set locally through setMyRank.
 */
package com.selbevo.api.model.leaderboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaderboardRank implements Serializable {
    /**
     * Unlike the other fields, this one has no Gson annotations; it starts false and changes only
     * through setMyRank.
     */
    private boolean isMyRank;

    @SerializedName("nUserRank")
    @Expose
    private Integer userRank;

    /**
     * The score is kept as a String, so numeric comparison or sorting needs parsing first.
     */
    @SerializedName("nUserScore")
    @Expose
    private String userScore;

    @SerializedName("oUser")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

    public Integer getUserRank() {
        return userRank;
    }

    public String getUserScore() {
        return userScore;
    }

    public boolean isMyRank() {
        return isMyRank;
    }

    public void setMyRank(boolean myRank) {
        isMyRank = myRank;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserRank(Integer userRank) {
        this.userRank = userRank;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
