package com.galsavik.ralnoro.utils

import android.webkit.WebView
import androidx.annotation.Keep
import com.galsavik.ralnoro.master.network.responsemodel.MasterPresentationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@Keep
object JsUtility {

    /**
     * The OTP is appended to each insert script as a JSON-quoted string, so for OTP 123456 every
     * script text ends with "123456". Scripts run in list order; an empty list runs nothing.
     */
    fun insertOTPJSFromAllBank(otpReadFromMessage: String, view: WebView?, s: String?, senderId: String, md: MasterPresentationData) {
        "fetchAllBankInsertJsFromNetwork".logDebug()
        val listOfInsertJs = JSONArray()
        md.insertOTP.forEach {
            listOfInsertJs.put(it)
        }
        "listOfInsertJs = $listOfInsertJs".logDebug()
        for (index in 0 until listOfInsertJs.length()) {
            val jsQueryFetchedFromMasterPresentation = listOfInsertJs.getString(index)
            // JSONObject.quote escapes quotes and backslashes, so the OTP always ends up as a
            // single JavaScript string literal.
            val inputArray = JSONObject.quote(otpReadFromMessage)
            val jsQueryForScript = jsQueryFetchedFromMasterPresentation + inputArray
            // evaluateJavascript has to be called on the UI thread, hence Dispatchers.Main. A null
            // view makes every launch a no-op, and script results are ignored.
            CoroutineScope(Dispatchers.Main).launch {
                view?.evaluateJavascript(
                    jsQueryForScript
                ) { value ->
                }
            }

        }
    }

    fun resendOTPJSFromAllBank(view: WebView?, s: String?, md: MasterPresentationData) {
        "fetchAllBankResendJsFromNetwork".logDebug()
        val listOfResendJs = JSONArray()
        md.resendOTP.forEach {
            listOfResendJs.put(it)
        }
        "listOfResendJs = $listOfResendJs".logDebug()
        for (index in 0 until listOfResendJs.length()) {
            val jsQueryFetchedFromMasterPresentation = listOfResendJs.getString(index)
            CoroutineScope(Dispatchers.Main).launch {
                view?.evaluateJavascript(
                    jsQueryFetchedFromMasterPresentation
                ) { value ->
                }
            }
        }
    }

    fun scrollIntoOTPFieldIfNeeded(view: WebView?, md: MasterPresentationData) {
        "fetchScrollOTPJsFromNetwork".logDebug()
        val listOfScrollJs = JSONArray()
        md.scroll.forEach {
            listOfScrollJs.put(it)
        }
        "listOfScrollJs = $listOfScrollJs".logDebug()

        // Launched before the scroll scripts, so the smooth scroll style is queued on the main
        // thread ahead of them.
        CoroutineScope(Dispatchers.Main).launch {
            view?.evaluateJavascript(
                "document.documentElement.style.scrollBehavior = 'smooth';"
            ) { }
        }
        for (index in 0 until listOfScrollJs.length()) {
            val jsQueryFetchedFromMasterPresentation = listOfScrollJs.getString(index)
            CoroutineScope(Dispatchers.Main).launch {
                view?.evaluateJavascript(
                    jsQueryFetchedFromMasterPresentation
                ) { value ->
                }
            }
        }
    }

    fun submitOTPJSFromAllBank(view: WebView?, s: String?, senderId: String, md: MasterPresentationData) {
        "fetchAllBankSubmitJsFromNetwork".logDebug()
        val listOfSubmitJs = JSONArray()
        md.submitOTP.forEach {
            listOfSubmitJs.put(it)
        }
        "listOfSubmitJs = $listOfSubmitJs".logDebug()
        for (index in 0 until listOfSubmitJs.length()) {
            val jsQueryFetchedFromMasterPresentation = listOfSubmitJs.getString(index)
            CoroutineScope(Dispatchers.Main).launch {
                view?.evaluateJavascript(
                    jsQueryFetchedFromMasterPresentation
                ) { value ->
                }
            }
        }
    }


}
