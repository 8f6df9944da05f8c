/*
 * Describes one match as Gson reads it from snake_case JSON keys: an id, a key, a format, season
 * and team names, a short name, a status and three closing-time strings. Every field is a nullable
 * wrapper or String with a plain getter and setter. No method derives or validates anything, so
 * parsing dates or interpreting the status is up to callers. Being Serializable, the model can go
 * through Java serialization.
 */
package com.selbevo.api.model.match_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DetailMatchModel implements Serializable {

    /**
     * The closing moment comes as three separate strings: a date, a time and a combined datetime.
     * They are stored as sent and never checked against each other.
     */
    @SerializedName("close_date")
    @Expose
    private String closeDate;
    @SerializedName("close_datetime")
    @Expose
    private String closeDatetime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    /**
     * This is Integer rather than int, so a missing "id" leaves null, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("match_format")
    @Expose
    private String matchFormat;
    @SerializedName("match_key")
    @Expose
    private String matchKey;
    @SerializedName("season_name")
    @Expose
    private String seasonName;
    @SerializedName("season_team_a_name")
    @Expose
    private String seasonTeamAName;
    @SerializedName("season_team_b_name")
    @Expose
    private String seasonTeamBName;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    /**
     * Held as free text; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getCloseDate() {
        return closeDate;
    }

    public String getCloseDatetime() {
        return closeDatetime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public Integer getId() {
        return id;
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getSeasonTeamAName() {
        return seasonTeamAName;
    }

    public String getSeasonTeamBName() {
        return seasonTeamBName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStatus() {
        return status;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setCloseDatetime(String closeDatetime) {
        this.closeDatetime = closeDatetime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMatchFormat(String matchFormat) {
        this.matchFormat = matchFormat;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setSeasonTeamAName(String seasonTeamAName) {
        this.seasonTeamAName = seasonTeamAName;
    }

    public void setSeasonTeamBName(String seasonTeamBName) {
        this.seasonTeamBName = seasonTeamBName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
