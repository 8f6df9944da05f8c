/*
 * Reply wrapper kept in this package whose data object parses into a Css value. Status and message
 * come from BaseResponse.
 */
package com.selbevo.api.model.enums;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResCss extends BaseResponse {

	@Expose
	@SerializedName("data")
	private Css data;

	/**
	 * @return Css
	 */
	public final Css getData() {
		return data;
	}

	/**
	 * @param data Css
	 */
	public final void setData(Css data) {
		this.data = data;
	}
}
