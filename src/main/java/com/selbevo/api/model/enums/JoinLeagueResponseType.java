/*
 * Join outcomes that Gson maps from upper-case codes. Other matches only the literal code OTHER.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum JoinLeagueResponseType {
	@SerializedName("SUCCESS") Success,
	@SerializedName("REFRESH_LEAGUE") RefreshLeague,
	@SerializedName("INSUFFICIENT_BALANCE") InsufficientBalance,
	@SerializedName("OTHER") Other
}
