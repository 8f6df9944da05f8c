/*
 * KYC states keyed by one-letter codes. Each constant stores the same code as its SerializedName,
 * so getValue returns the wire form; for example, NOT_UPLOADED gives N.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum KycStatus {
	@SerializedName("P") PENDING("P"),
	@SerializedName("A") ACCEPTED("A"),
	@SerializedName("R") REJECTED("R"),
	@SerializedName("N") NOT_UPLOADED("N");

	private final String value;

	KycStatus(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
