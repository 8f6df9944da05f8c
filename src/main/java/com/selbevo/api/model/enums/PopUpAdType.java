package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum PopUpAdType {
	@SerializedName("E") EXTERNAL("E"),
	@SerializedName("I") INTERNAL("I");

	private final String value;

	PopUpAdType(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
