/*
 * Holds what a policy card displays, found under policy_card_details in a campaign item: its
 * texts, image, theme and call to action.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

/**
 * ctaUrl alone is var, so code can replace the link after parsing; the two Boolean flags are
 * nullable, so a missing key reads as null, not false.
 */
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
    var ctaUrl: String? = null,

    @field:SerializedName("info")
    val info: String? = null,

    @field:SerializedName("reward_claim_on_click")
    val rewardClaimOnClick: Boolean? = null,

    @field:SerializedName("show_ads_and_reward")
    val showAdsAndReward: Boolean? = null
)
