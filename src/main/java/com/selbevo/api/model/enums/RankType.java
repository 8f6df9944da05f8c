/*
 * Rank prize kinds that Gson maps from the codes R, B, E, CW and V.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum RankType {
	@SerializedName("R") Money,
	@SerializedName("B") Bonus,
	@SerializedName("E") Extra,
	@SerializedName("CW") CROWN,
	@SerializedName("V") Voucher
}
