/*
 * Banner kinds (screen, link or JGAD), each coded by its JSON name and returned by getValue.
 * Unlike BannerScreen, this enum has no fallback constant.
 */
package com.selbevo.api.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum BannerType {
	@Expose @SerializedName("S") SCREEN("S"),
	@Expose @SerializedName("L") LINK("L"),
	@Expose @SerializedName("JGAD") JGAD("JGAD");

	private final String value;

	BannerType(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
