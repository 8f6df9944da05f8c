package com.galsavik.jioads.multiad

import android.content.Context
import com.galsavik.jioads.util.PreferenceHelper
import org.json.JSONObject

/**
 * Frequency-cap counts kept on the device, per ad spot and campaign: each update records the
 * caps the server sent ("fcr") or the count type ("i" impression, "c" click) for the key.
 */
class FcapManager(private val context: Context?) {

    fun updateFcap(adSpotId: String, campaignId: String, value: String, key: String) {
        val ctx = context ?: return
        val prefKey = "fcap_$adSpotId"
        val stored = PreferenceHelper.getPreference(ctx, 0, PREF, prefKey, "") as String
        val json = if (stored.isEmpty()) JSONObject() else JSONObject(stored)
        val campaign = json.optJSONObject(campaignId) ?: JSONObject()
        campaign.put(key, value)
        campaign.put("count_$key", campaign.optInt("count_$key") + 1)
        json.put(campaignId, campaign)
        PreferenceHelper.putPreference(ctx, 0, PREF, prefKey, json.toString())
    }

    companion object {
        private const val PREF = "fcap_pref"
    }
}
