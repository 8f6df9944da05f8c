/*
 * Gson-parsed home banner. It holds an image path, the screen or link it opens, optional match and
 * league ids, a description with a show flag, an ad type and a position. There are no setters, so
 * fields change only through deserialization or reflection. The image getter joins the stored
 * relative path to the media base URL on each call instead of storing a full address.
 */
package com.selbevo.api.model.home;

import com.selbevo.main.BaseUrl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BannerModel implements Serializable {

	@Expose
	@SerializedName("_id")
	private String id;

	@Expose
	@SerializedName("sImage")
	private String bannerImg;

	@Expose
	@SerializedName("eScreen")
	private BannerScreen bannerScreen;

	@Expose
	@SerializedName("eCategory")
	private String category;

	@Expose
	@SerializedName("sLink")
	private String link;

	@Expose
	@SerializedName("iMatchId")
	private String matchId;

	@Expose
	@SerializedName("iMatchLeagueId")
	private String leagueId;

	@Expose
	@SerializedName("eType")
	private BannerType bannerType;

	/**
	 * Has no Expose, unlike most fields here, so a Gson instance that requires Expose would leave
	 * this flag false.
	 */
	@SerializedName("bShowDescription")
	private boolean showDescription;

	@Expose
	@SerializedName("sDescription")
	private String description;

	/**
	 * Also lacks Expose, so under such a Gson instance the position stays 0.
	 */
	@SerializedName("nPosition")
	private int position;

	@Expose
	@SerializedName("eAdType")
	private String adType;

	/**
	 * @return String
	 */
	public final String getAdType() {
		return this.adType;
	}

	/**
	 * @return String
	 */
	public final String getBannerImg() {
		// Built fresh on each call by prefixing the media base URL from BaseUrl.INSTANCE. If
		// bannerImg is null, the result ends in the text null rather than failing.
		return BaseUrl.INSTANCE.getMediaUrl() + bannerImg;
	}

	/**
	 * @return BannerScreen
	 */
	public final BannerScreen getBannerScreen() {
		return bannerScreen;
	}

	/**
	 * @return BannerType
	 */
	public final BannerType getBannerType() {
		return bannerType;
	}

	/**
	 * @return String
	 */
	public final String getCategory() {
		return this.category;
	}

	/**
	 * @return String
	 */
	public final String getDescription() {
		return this.description;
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
	public final String getLeagueId() {
		return this.leagueId;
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
	 * @return Int
	 */
	public final int getPosition() {
		return this.position;
	}

	/**
	 * @return Boolean
	 */
	public final boolean getShowDescription() {
		return this.showDescription;
	}
}
