/*
 * Gson-mapped team record holding an id, a team name, captain and vice-captain id strings and a
 * list of MyTeamPlayerModel. It has no logic beyond getters and setters, and each field is read
 * from its own JSON key.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.match_details.MyTeamPlayerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TeamPlayerModel {
    /**
     * Holds the id string from iCaptainId, not a player object; the field name differs from its
     * JSON key.
     */
    @SerializedName("iCaptainId")
    @Expose
    private String captain;
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Holds full MyTeamPlayerModel objects, not id strings, read from aPlayers; null when that key
     * is absent.
     */
    @SerializedName("aPlayers")
    @Expose
    private ArrayList<MyTeamPlayerModel> playerIdList;
    @SerializedName("sTeamName")
    @Expose
    private String teamName;
    /**
     * Id string from iViceCaptainId; nothing here ties it to captain or to the player list.
     */
    @SerializedName("iViceCaptainId")
    @Expose
    private String viceCaptain;

    public final String getCaptain() {
        return this.captain;
    }

    public final String getId() {
        return this.id;
    }

    public final ArrayList<MyTeamPlayerModel> getPlayerIdList() {
        return this.playerIdList;
    }

    public final String getTeamName() {
        return this.teamName;
    }

    public final String getViceCaptain() {
        return this.viceCaptain;
    }

    public final void setCaptain(String captain) {
        this.captain = captain;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPlayerIdList(ArrayList<MyTeamPlayerModel> playerIdList) {
        this.playerIdList = playerIdList;
    }

    public final void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public final void setViceCaptain(String viceCaptain) {
        this.viceCaptain = viceCaptain;
    }
}
