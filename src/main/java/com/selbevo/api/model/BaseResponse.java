/*
 * Gson-mapped base for API replies, holding the numeric status and the message text that each
 * subclass response inherits next to its own data field.
 */
package com.selbevo.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

	@Expose
	@SerializedName("status")
	private int status;

	/**
	 * Starts as an empty string, so a reply without a message key leaves a non-null value here.
	 */
	@Expose
	@SerializedName("message")
	private String message = "";

	/**
	 * @return String
	 */
	public final String getMessage() {
		return this.message;
	}

	/**
	 * @return Int
	 */
	public final int getStatus() {
		return this.status;
	}

	/**
	 * @param message String
	 */
	public final void setMessage(final String message) {
		this.message = message;
	}

	/**
	 * @param status int
	 */
	public final void setStatus(final int status) {
		this.status = status;
	}
}
