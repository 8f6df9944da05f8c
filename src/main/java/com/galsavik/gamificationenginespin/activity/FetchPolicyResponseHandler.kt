package com.galsavik.gamificationenginespin.activity

import com.google.gson.Gson
import com.galsavik.gamificationengine.modal.FetchPolicyDetailsResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.modal.SpinWheelPolicy

/**
 * Handles the fetched policy details: hands them to the SpinWheelActivity and,
 * for the spin wheel policy, parses the policy and applies it to the activity.
 */
internal class FetchPolicyResponseHandler(
    private val activity: SpinWheelActivity
) : (FetchPolicyDetailsResponse) -> Unit {

    /**
     * @param fetchPolicyResponse The response received from the policy fetching API call.
     */
    override fun invoke(fetchPolicyResponse: FetchPolicyDetailsResponse) {
        // Step 1: Pass the policy details to the activity.
        activity.policyDetails = fetchPolicyResponse

        // Step 2: Check if the policy is for the Spin Wheel feature.
        if (fetchPolicyResponse.policyType.equals("POLICY_SPIN_WHEEL", ignoreCase = true)) {
            // Step 3: Deserialize the policy data from JSON string to the SpinWheelPolicy object.
            val spinWheelPolicy: SpinWheelPolicy =
                Gson().fromJson(fetchPolicyResponse.policy, SpinWheelPolicy::class.java)

            // Log the deserialized policy.
            Utils.log(
                1,
                activity.logTag,
                "spin wheel fetchPolicy response: " + spinWheelPolicy
            )

            // Step 4: Apply the policy to the activity.
            activity.populateWheel(spinWheelPolicy)
        }
    }
}
