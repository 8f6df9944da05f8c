/*
 * Withdrawal methods. getValue returns an upper-case code, and the code for Bank differs from its
 * constant name.
 */
package com.selbevo.api.model.enums;

public enum WithDrawType {
	Bank("CASHFREE"),
	Paytm("PAYTM"),
	Amazon("AMAZON");

	private final String value;

	WithDrawType(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
