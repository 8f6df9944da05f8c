/*
 * Season points response: the data object is read into the inner ResData, which pairs one
 * MyTeamPlayerModel from the player key with a PlayerMatchModel list from the match key.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.api.model.match_details.PlayerMatchModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResSeasonPoints extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ResData data = new ResData();

    /**
     * Non-static inner class, so building one in code needs an enclosing ResSeasonPoints instance,
     * as in points.new ResData().
     */
    public final class ResData {
        @SerializedName("match")
        @Expose
        private ArrayList<PlayerMatchModel> matches = new ArrayList<>();
        @SerializedName("player")
        @Expose
        private MyTeamPlayerModel player = new MyTeamPlayerModel();

        public final ArrayList<PlayerMatchModel> getMatches() {
            return this.matches;
        }

        public final MyTeamPlayerModel getPlayer() {
            return this.player;
        }

        public final void setMatches(ArrayList<PlayerMatchModel> matches) {
            this.matches = matches;
        }

        public final void setPlayer(MyTeamPlayerModel myTeamPlayerModel) {
            this.player = myTeamPlayerModel;
        }
    }

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData resData) {
        this.data = resData;
    }
}
