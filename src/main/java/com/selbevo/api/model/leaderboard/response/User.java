/*
 * Nested user record inside a leaderboard rank: an id, a profile picture and a username, read from
 * "iUserId", "sProPic" and "sUsername".
 */
package com.selbevo.api.model.leaderboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class User implements Serializable {

    /**
     * The id is kept as a String, not a number, so matching ids means String equality.
     */
    @SerializedName("iUserId")
    @Expose
    private String id;

    /**
     * Stored as sent; null when the key is absent.
     */
    @SerializedName("sProPic")
    @Expose
    private String profilePic;

    @SerializedName("sUsername")
    @Expose
    private String username;

    public String getId() {
        return id;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getUsername() {
        return username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
