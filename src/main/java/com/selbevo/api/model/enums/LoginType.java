/*
 * Login channels, email or mobile. Each is tied to one letter that serves as both its JSON form
 * and its getValue result.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum LoginType {
	@Expose @SerializedName("E") EMAIL("E"),
	@Expose @SerializedName("M") MOBILE("M");

	private final String value;

	LoginType(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
