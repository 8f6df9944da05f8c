/*
 * Models one team row of a match leaderboard as Gson reads it: match, user and team ids, rank,
 * points, prize, username, team name and a profile picture of any JSON type. Besides its plain
 * accessors, getTeamDisplayName builds one text label from the username and the team name. The
 * numeric fields are Integer wrappers, so a missing key leaves null, and unboxing it throws
 * NullPointerException.
 */
package com.selbevo.api.model.match_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaderBoardTeamModel implements Serializable {

    @SerializedName("match_id")
    @Expose
    private Integer matchId;
    @SerializedName("prize")
    @Expose
    private Integer prize;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * Map or null; callers must check the type before use.
     */
    @SerializedName("profile_pic")
    @Expose
    private Object profilePic;
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("total_points")
    @Expose
    private Integer totalPoints;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_team_id")
    @Expose
    private Integer userTeamId;
    @SerializedName("username")
    @Expose
    private String username;

    public Integer getMatchId() {
        return matchId;
    }

    public Integer getPrize() {
        return prize;
    }

    public Object getProfilePic() {
        return profilePic;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Joins both names as username (teamName): "user1" and "Strikers" give "user1 (Strikers)".
     * With only a team name it returns that name. With the team name null it returns an empty
     * string, even if a username is set.
     */
    public String getTeamDisplayName() {
        String str = "";
        if (username!= null && teamName != null)
            str = username + " (" + teamName + ")";
        else if (teamName != null)
            str = teamName;
        return str;
    }

    public String getTeamName() {
        return teamName;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getUserTeamId() {
        return userTeamId;
    }

    public String getUsername() {
        return username;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public void setPrize(Integer prize) {
        this.prize = prize;
    }

    public void setProfilePic(Object profilePic) {
        this.profilePic = profilePic;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserTeamId(Integer userTeamId) {
        this.userTeamId = userTeamId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
