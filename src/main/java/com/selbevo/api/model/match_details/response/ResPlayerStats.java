/*
 * Player statistics response: Gson reads the data object into the inner ResData, which holds a
 * list of PlayerRoleModel from aPlayerRole and a list of MyTeamPlayerModel from matchPlayer.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.api.model.match_details.PlayerRoleModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResPlayerStats extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ResData data = new ResData();

    /**
     * Non-static inner class, so code that creates one needs an enclosing ResPlayerStats, as in
     * stats.new ResData().
     */
    public final class ResData {
        @SerializedName("aPlayerRole")
        @Expose
        private ArrayList<PlayerRoleModel> playerRoleList;
        /**
         * Starts empty, unlike playerRoleList, which stays null until set or deserialized.
         */
        @SerializedName("matchPlayer")
        @Expose
        private ArrayList<MyTeamPlayerModel> players = new ArrayList<>();

        public final ArrayList<PlayerRoleModel> getPlayerRoleList() {
            return this.playerRoleList;
        }

        public final ArrayList<MyTeamPlayerModel> getPlayers() {
            return this.players;
        }

        public final void setPlayerRoleList(ArrayList<PlayerRoleModel> playerRoleList) {
            this.playerRoleList = playerRoleList;
        }

        public final void setPlayers(ArrayList<MyTeamPlayerModel> players) {
            this.players = players;
        }
    }

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData resData) {
        this.data = resData;
    }
}
