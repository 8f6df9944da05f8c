/*
 * Request body for a password change, carrying the old password under sOldPassword and the new one
 * under sNewPassword.
 */
package com.selbevo.api.model.profile.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChangePasswordModel implements Serializable {
    @Expose
    @SerializedName("sOldPassword")
    private String currentPassword;

    /**
     * The Java name differs from the key: this field is the new password and is serialized as
     * sNewPassword.
     */
    @Expose
    @SerializedName("sNewPassword")
    private String password;

    public final String getCurrentPassword() {
        return this.currentPassword;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
