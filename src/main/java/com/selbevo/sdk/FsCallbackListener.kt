package com.selbevo.sdk

import org.json.JSONObject

/**
 * onApiErrors is the only member without a default, so hosts must implement it and can skip the
 * rest.
 */
interface FsCallbackListener {

    /*
     *   Fires when the user needs to log in
    */
    fun loginRequired() {}


    /*
    *   Fires after successful api session id api call
    */
    fun userSessionIdVerified() {}

    /*
     *   Fires when an api call fails
    */
    fun onApiErrors(error: SelbeVoErrors)

    /*
     *   Fires when analytics events are fired
    */
    fun fsAnalyticEvents(analyticCallBackType: String, jsonData: JSONObject) {}


    /*
     * To share the content to the other apps
    */
    fun handleFSActions(action: ShareFSContest) {}

    /*
     * Subscribe to the FS FCM Topic
     * */
    fun subscribeToFCMTopic(topic: String){}
}
