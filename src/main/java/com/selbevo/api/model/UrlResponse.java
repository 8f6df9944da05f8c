/*
 * Reply whose data object is read into the package's URL type, reached through getUrls and
 * setUrls.
 */
package com.selbevo.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private URL urls;

	/**
	 * @return URL
	 */
	public final URL getUrls() {
		return urls;
	}

	/**
	 * @param urls URL
	 */
	public final void setUrls(URL urls) {
		this.urls = urls;
	}
}
