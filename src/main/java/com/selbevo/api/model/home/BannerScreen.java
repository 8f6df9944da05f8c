/*
 * Banner destination screens with their JSON codes, and getValue returns the same code. UNKNOWN is
 * bound to an empty code, not to a missing one, so an absent eScreen field stays null.
 */
package com.selbevo.api.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum BannerScreen {
	@Expose @SerializedName("CR") CREATE_LEAGUE("CR"),
	@Expose @SerializedName("S") REFER_FRIEND("S"),
	@Expose @SerializedName("D") DEPOSIT("D"),
	@Expose @SerializedName("L") LINK("L"),
	@Expose @SerializedName("JGAD") JGAD("JGAD"),
	@Expose @SerializedName("") UNKNOWN("");

	private final String value;

	BannerScreen(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
