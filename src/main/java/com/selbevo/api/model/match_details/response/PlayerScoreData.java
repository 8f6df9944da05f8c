/*
 * Per-player scoring result: Gson fills the player id, the total points and a list of PointBreakup
 * entries, each carrying a key, a name, a base point and scored points. ResPlayerScore exposes one
 * of these as its data. Both classes are Serializable, so a whole result, list included, can be
 * written by Java object serialization.
 */
package com.selbevo.api.model.match_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class PlayerScoreData implements Serializable {
    @SerializedName("_id")
    @Expose
    private String playerId;
    /**
     * Null when the JSON has no aPointBreakup key; there is no setter, so only deserialization
     * fills it.
     */
    @SerializedName("aPointBreakup")
    @Expose
    private ArrayList<PointBreakup> pointBreakup;
    /**
     * Boxed Double, so a missing nScoredPoints stays null instead of reading as 0.0; callers must
     * check for null before unboxing.
     */
    @SerializedName("nScoredPoints")
    @Expose
    private Double totalPoints;

    /**
     * Non-static inner class, so each instance refers to an enclosing PlayerScoreData, and code
     * must create one from an instance, as in score.new PointBreakup().
     */
    public final class PointBreakup implements Serializable {
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("sKey")
        @Expose
        private String key;
        @SerializedName("sName")
        @Expose
        private String name;
        /**
         * nPoint and nScoredPoints map to separate boxed fields, and either may be null when its
         * key is absent.
         */
        @SerializedName("nPoint")
        @Expose
        private Double point;
        @SerializedName("nScoredPoints")
        @Expose
        private Double scoredPoints;

        public final String getId() {
            return this.id;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getName() {
            return this.name;
        }

        public final Double getPoint() {
            return this.point;
        }

        public final Double getScoredPoints() {
            return this.scoredPoints;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoint(Double point) {
            this.point = point;
        }

        public final void setScoredPoints(Double scoredPoints) {
            this.scoredPoints = scoredPoints;
        }
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this object's data.
     */
    public final ArrayList<PointBreakup> getPointBreakup() {
        return this.pointBreakup;
    }

    public final Double getTotalPoints() {
        return this.totalPoints;
    }

    public final void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public final void setTotalPoints(Double totalPoints) {
        this.totalPoints = totalPoints;
    }
}
