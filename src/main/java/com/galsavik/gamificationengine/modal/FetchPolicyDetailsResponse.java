/*
 * Gson model for a policy-details reply: a policy type string and the policy body kept as an
 * untyped JsonObject for callers to read.
 */
package com.galsavik.gamificationengine.modal;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Fetch policy details response model
 */
public final class FetchPolicyDetailsResponse {

    @SerializedName("policy_type")
    private String policyType = "";

    /**
     * Unlike policyType, this has no initial value, so it stays null when the key is absent.
     */
    @SerializedName("policy")
    private JsonObject policy;

    public final String getPolicyType() {
        return policyType;
    }

    public final JsonObject getPolicy() {
        return policy;
    }
}
