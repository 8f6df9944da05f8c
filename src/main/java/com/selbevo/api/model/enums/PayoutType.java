/*
 * Payout kinds that Gson reads from the codes R, CW and V.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum PayoutType {
	@SerializedName("R") REAL_MONEY,
	@SerializedName("CW") CROWN,
	@SerializedName("V") Voucher
}
