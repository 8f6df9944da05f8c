/*
 * Complaint states that Gson maps from the one-letter codes D, I, P and R.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum ComplaintStatus {
	@SerializedName("D") Declined,
	@SerializedName("I") InProgress,
	@SerializedName("P") Pending,
	@SerializedName("R") Resolved
}
