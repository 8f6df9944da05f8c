/*
 * Filter categories, each with a lowercase, space-separated label from getValue. They have no
 * SerializedName, so Gson uses the constant names.
 */
package com.selbevo.api.model.enums;

public enum FilterListTypes {
	ENTRY("entry"),
	NUMBER_OF_TEAMS("number of teams"),
	PRIZE_POOL("prize pool"),
	CONTEST_TYPE("contest type"),
	LEAGUE_TYPE("league type");

	private final String value;

	FilterListTypes(String value) {
		this.value = value;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
