/*
 * Cashback kinds parsed from the codes B or C. Each carries an Android string resource id for its
 * display label.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum CashbackType {
	@SerializedName("B") Bonus(com.selbevo.R.string.bonus),
	@SerializedName("C") Cash(com.selbevo.R.string.cash);

	private final int labelRes;

	public final int getLabelRes() {
		return labelRes;
	}

	CashbackType(int labelRes) {
		this.labelRes = labelRes;
	}
}
