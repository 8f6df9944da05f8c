/*
 * Deposit or withdrawal kinds. getValue returns a capitalized word, and WITHDRAWAL yields Withdraw
 * rather than its own name.
 */
package com.selbevo.api.model.enums;

public enum PaymentValidationType {
	DEPOSIT("Deposit"),
	WITHDRAWAL("Withdraw");

	private final String value;

	PaymentValidationType(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
