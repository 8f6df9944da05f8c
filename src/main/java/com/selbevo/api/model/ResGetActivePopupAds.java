/*
 * Reply that carries a list of pop-up ads. Gson fills the list from the JSON data array, with one
 * Data object for each ad. Each Data object holds the ad's image, title, link, type, category and
 * the match and league ids it points to. The screen code can also mark an ad as shown through
 * setAdShowed.
 */
package com.selbevo.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResGetActivePopupAds extends BaseResponse {

	/**
	 * Unlike the other fields, this one has no Expose, so a Gson instance built to require Expose
	 * would skip it and leave the list null.
	 */
	@SerializedName("data")
	private ArrayList<Data> data;

	/**
	 * @return ArrayList<Data>
	 */
	public final ArrayList<Data> getData() {
		return this.data;
	}

	/**
	 * @param data ArrayList<Data>
	 */
	public final void setData(final ArrayList<Data> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each Data instance keeps a reference to an enclosing
	 * ResGetActivePopupAds. Code that builds one by hand needs an outer instance.
	 */
	public final class Data {

		@Expose
		@SerializedName("_id")
		private String id;

		@Expose
		@SerializedName("iMatchId")
		private String matchId;

		@Expose
		@SerializedName("iMatchLeagueId")
		private String matchLeagueId;

		@Expose
		@SerializedName("sImage")
		private String image;

		@Expose
		@SerializedName("sTitle")
		private String title;

		@Expose
		@SerializedName("sLink")
		private String link;

		@Expose
		@SerializedName("eType")
		private String type;

		@Expose
		@SerializedName("eCategory")
		private String category;

		/**
		 * This flag has no SerializedName and no Expose, so it is not mapped from a server key. It
		 * starts false on each item, and setAdShowed is the only shown code that changes it.
		 */
		private boolean isAdShowed;

		/**
		 * @return String
		 */
		public final String getCategory() {
			return this.category;
		}

		/**
		 * @return String
		 */
		public final String getId() {
			return this.id;
		}

		/**
		 * @return String
		 */
		public final String getImage() {
			return this.image;
		}

		/**
		 * @return String
		 */
		public final String getLink() {
			return this.link;
		}

		/**
		 * @return String
		 */
		public final String getMatchId() {
			return this.matchId;
		}

		/**
		 * @return String
		 */
		public final String getMatchLeagueId() {
			return this.matchLeagueId;
		}

		/**
		 * @return String
		 */
		public final String getTitle() {
			return this.title;
		}

		/**
		 * @return String
		 */
		public final String getType() {
			return this.type;
		}

		/**
		 * @return Boolean
		 */
		public final boolean isAdShowed() {
			return this.isAdShowed;
		}

		/**
		 * @param adShowed boolean
		 */
		public final void setAdShowed(final boolean adShowed) {
			this.isAdShowed = adShowed;
		}

		/**
		 * @param category String
		 */
		public final void setCategory(final String category) {
			this.category = category;
		}

		/**
		 * @param id String
		 */
		public final void setId(final String id) {
			this.id = id;
		}

		/**
		 * @param image String
		 */
		public final void setImage(final String image) {
			this.image = image;
		}

		/**
		 * @param link String
		 */
		public final void setLink(final String link) {
			this.link = link;
		}

		/**
		 * @param matchId String
		 */
		public final void setMatchId(final String matchId) {
			this.matchId = matchId;
		}

		/**
		 * @param matchLeagueId String
		 */
		public final void setMatchLeagueId(final String matchLeagueId) {
			this.matchLeagueId = matchLeagueId;
		}

		/**
		 * @param title String
		 */
		public final void setTitle(final String title) {
			this.title = title;
		}

		/**
		 * @param type String
		 */
		public final void setType(final String type) {
			this.type = type;
		}
	}
}
