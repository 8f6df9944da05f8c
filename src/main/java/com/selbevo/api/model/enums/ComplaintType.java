/*
 * Gson maps the codes C and F onto complaint or feedback entries.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum ComplaintType {
	@SerializedName("C") Complaint,
	@SerializedName("F") Feedback
}
