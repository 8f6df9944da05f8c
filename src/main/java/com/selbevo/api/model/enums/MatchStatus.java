/*
 * Match lifecycle states. Each pairs a wire code, either one letter or a short form such as CMP or
 * CNCL, with an Android string resource for its localized label. Gson maps the codes through
 * SerializedName, getValue returns the same code, and getLocaleTextRes returns the label id.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum MatchStatus {
	@SerializedName("U") Upcoming("U", com.selbevo.R.string.upcoming),
	@SerializedName("L") Live("L", com.selbevo.R.string.live),
	@SerializedName("CMP") Completed("CMP", com.selbevo.R.string.completed),
	@SerializedName("I") InReview("I", com.selbevo.R.string.inReview),
	@SerializedName("CNCL") Abandoned("CNCL", com.selbevo.R.string.abandoned),
	@SerializedName("P") Pending("P", com.selbevo.R.string.pending);

	private final String value;
	private final int localeTextRes;

	MatchStatus(String value, int resId) {
		this.value = value;
		localeTextRes = resId;
	}

	public final int getLocaleTextRes() {
		return localeTextRes;
	}

	/**
	 * @return String
	 */
	public final String getValue() {
		return this.value;
	}
}
