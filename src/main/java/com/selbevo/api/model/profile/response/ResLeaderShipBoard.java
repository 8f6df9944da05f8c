/*
 * Models a leaderboard reply whose "data" holds three kinds of board: one for the month, one for
 * all time, and a list of season boards. Each board is a LeaderBoardModel carrying a title and its
 * players. getData on a board builds a fresh list of the same player objects after writing the
 * board title into each, so readers get players already labelled with the board they came from.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.PlayerLeaderBoardModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ResLeaderShipBoard extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ResData data;

    public final class ResData implements Serializable {
        @Expose
        @SerializedName("oMonthData")
        private LeaderBoardModel monthData;
        @Expose
        @SerializedName("oAllTimeData")
        private LeaderBoardModel overallData;
        @Expose
        @SerializedName("aSeasonData")
        private ArrayList<LeaderBoardModel> seasonData;

        public ResData() {
        }

        public final LeaderBoardModel getMonthData() {
            return this.monthData;
        }

        public final LeaderBoardModel getOverallData() {
            return this.overallData;
        }

        public final ArrayList<LeaderBoardModel> getSeasonData() {
            return this.seasonData;
        }

        public final void setMonthData(LeaderBoardModel leaderBoardModel) {
            this.monthData = leaderBoardModel;
        }

        public final void setOverallData(LeaderBoardModel leaderBoardModel) {
            this.overallData = leaderBoardModel;
        }

        public final void setSeasonData(ArrayList<LeaderBoardModel> arrayList) {
            this.seasonData = arrayList;
        }
    }

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData resData) {
        this.data = resData;
    }

    /**
     * Static, unlike ResData, so it can be created without an enclosing response and is shared by
     * the month, all-time and season fields.
     */
    public static class LeaderBoardModel implements Serializable {
        @Expose
        @SerializedName("aData")
        private ArrayList<PlayerLeaderBoardModel> _data;
        @Expose
        @SerializedName("sTitle")
        private String name;

        // Tags each player with this board's title as its sticky header.
        public final List<PlayerLeaderBoardModel> getData() {
            ArrayList<PlayerLeaderBoardModel> arrayList;
            ArrayList<PlayerLeaderBoardModel> items = this._data;
            // A null list yields null rather than an empty list, so callers must check before
            // iterating.
            if (items != null) {
                arrayList = new ArrayList<>(items.size());
                for (PlayerLeaderBoardModel model : items) {
                    // Changes the shared player objects in place, so get_data then returns players
                    // carrying the same title; a null name becomes the text "null". For a board
                    // titled "Top" with three players, the result holds those three objects, each
                    // titled "Top".
                    model.setStickyTitle(String.valueOf(this.name));
                    arrayList.add(model);
                }
            } else {
                arrayList = null;
            }
            return arrayList;
        }

        public final String getName() {
            return this.name;
        }

        public final ArrayList<PlayerLeaderBoardModel> get_data() {
            return this._data;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final void set_data(ArrayList<PlayerLeaderBoardModel> arrayList) {
            this._data = arrayList;
        }
    }
}
