/*
 * Response whose data key is parsed into a List of WinningBreakup entries. Gson fills the declared
 * List type with an ArrayList, and the field stays null if data is missing.
 */
package com.selbevo.api.model.private_league.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResWinningBreakup extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<WinningBreakup> winingBreakup;

    public final List<WinningBreakup> getWiningBreakup() {
        return this.winingBreakup;
    }

    public final void setWiningBreakup(List<WinningBreakup> winingBreakup) {
        this.winingBreakup = winingBreakup;
    }
}
