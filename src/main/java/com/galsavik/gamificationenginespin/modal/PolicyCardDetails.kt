/*
 * Gson model holding the text, image, call-to-action and styling values for one card. All are
 * nullable strings mapped from snake_case JSON keys, so a key absent from the JSON leaves its
 * field null.
 */
package com.galsavik.gamificationenginespin.modal

import com.google.gson.annotations.SerializedName

data class PolicyCardDetails(

	@field:SerializedName("text_on_image")
	val textOnImage: String? = null,

	@field:SerializedName("cta_label")
	val ctaLabel: String? = null,

	@field:SerializedName("sub_title")
	val subTitle: String? = null,

	@field:SerializedName("image_url")
	val imageUrl: String? = null,

	@field:SerializedName("card_type")
	val cardType: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("template_theme")
	val templateTheme: String? = null,

	@field:SerializedName("cta_url")
	val ctaUrl: String? = null,

	@field:SerializedName("info")
	val info: String? = null
)
