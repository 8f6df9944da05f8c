/*
 * Authentication flow kinds. Each has a one-letter code that Gson reads and writes through
 * SerializedName and that getValue returns.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum AuthType {

	@SerializedName("R") REGISTER("R"),
	@SerializedName("L") LOGIN("L"),
	@SerializedName("F") FORGOT_PASSWORD("F"),
	@SerializedName("V") VERIFICATIONS("V");

	private final String value;

	AuthType(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
