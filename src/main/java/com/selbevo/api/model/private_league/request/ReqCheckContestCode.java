/*
 * Request body for checking a contest share code against a match. Gson writes contestCode as
 * sShareCode and matchId as iMatchId, and by default it leaves out any field that is null.
 */
package com.selbevo.api.model.private_league.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ReqCheckContestCode implements Serializable {
    @SerializedName("sShareCode")
    @Expose
    private String contestCode;

    @SerializedName("iMatchId")
    @Expose
    private String matchId;

    public final String getContestCode() {
        return this.contestCode;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    public final void setContestCode(String contestCode) {
        this.contestCode = contestCode;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
