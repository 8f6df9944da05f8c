/*
 * Matches ads against targeting expressions using publisher key-value metadata. It either runs a
 * native matcher or loads a targeting script into a hidden WebView and calls it. A caller starts
 * with checkAdLevelTargetingForBunch2. If the script is not loaded yet, the request is parked in
 * fields and replayed from onPageFinished once the page is ready. The script answers through the
 * JsBridge interface, and a 3-second timer sends a failure if no answer arrives first.
 * sendResponse passes at most one result per request to the callback on a new executor thread, and
 * reset drops the WebView so the next request rebuilds it.
 */
package com.galsavik.jioads.multiad

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogEntry.Priority
import com.galsavik.jioads.common.listeners.AdResultCallback
import com.galsavik.jioads.jioreel.ssai.SsaiManager
import com.galsavik.jioads.multiad.targeting.AdTargetingMatcher
import com.galsavik.jioads.util.JsFileLoader
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Needs an Activity because WebView creation, page loading and script calls are all posted with
 * runOnUiThread. The fields are read and written from the UI thread, the timer thread, the
 * caller's thread and the WebView's JavaScript bridge thread, and only webView is marked volatile.
 */
class JsTargetingHandler(val mContext: Activity) {

    /**
     * Guards sendResponse so each request gets a single answer; it is cleared at the start of
     * every checkAdLevelTargetingForBunch2 call.
     */
    private var responseSent = false
    private var jsCallback: AdResultCallback? = null
    private var jsLoaded = false
    /**
     * Set before the UI-thread setup is posted so a second request arriving meanwhile does not
     * start another WebView; cleared when the page finishes or on reset.
     */
    private var webViewInitializing = false
    @Volatile
    private var webView: WebView? = null
    private var adspotId: String? = null
    /**
     * The page reaches JsBridge under this name, and destroyWebView removes it under the same
     * name.
     */
    private val jsInterfaceName = "tvjsInterface"
    /**
     * Pending metadata for a request that arrived before the script loaded; it is paired with
     * either expressionString or expressionArray and cleared after replay.
     */
    private var keyValueObject: JSONObject? = null
    private var expressionString: String? = null
    private var expressionArray: JSONArray?=null
    /**
     * Created lazily in startJsOperationTimer, then shut down and set to null in sendResponse so
     * the next request can start a fresh one.
     */
    private var jsOperationTimer: ScheduledExecutorService? = null
    /**
     * Set only in onPageStarted, so onPageFinished marks the script loaded only for a load that
     * actually began.
     */
    private var jsLoading = false

    /*
    receives the targeting results from the loaded JS
    */
    @Suppress("DEPRECATION")
    inner class JsBridge {
        /**
         * Called by the script with the result of a single expression; a false match is still
         * passed on as a success whose payload is the Boolean false.
         */
        @JavascriptInterface
        fun onMatchTargetingExpression(matched: Boolean) {
            Logger.debug("$adspotId: matchTargetingExpression returned with: $matched")
            sendResponse(true, matched)
        }

        /**
         * Forwards the matched ad ids as a success payload, even when the array is empty.
         */
        @JavascriptInterface
        fun onMatchTargettedAds(targettedAdIds: Array<String?>) {
            Logger.debug(
                "$adspotId: onMatchTargettedAds returned with: " + targettedAdIds.contentToString()
            )
            sendResponse(true, targettedAdIds)
        }
    }

    init {
        // The WebView is only needed when the native matcher is unavailable, so native-capable
        // devices never build one.
        if (!Utility.isNativeTargettingSupporting()) {
            initWebView()
        }
    }

    private fun initWebView() {
        webViewInitializing = true
        mContext.runOnUiThread {
            setupWebViewClient()
        }
    }

    /**
     * Starts the timer only if none is running, so a later request keeps the earlier deadline;
     * after 3 seconds onJsOperationTimeout sends a failure, which is ignored if an answer already
     * went out.
     */
    private fun startJsOperationTimer() {
        if (jsOperationTimer == null) {
            Logger.debug("$adspotId: Starting jsOperationHandler Timer")
            jsOperationTimer = Executors.newScheduledThreadPool(1)
            jsOperationTimer!!.schedule(Runnable { onJsOperationTimeout() }, 3 , TimeUnit.SECONDS)
        }
    }

    private fun destroyWebView() {
        // The bridge is detached before destroy so the page cannot call back into a handler that
        // is being torn down.
        webView?.removeJavascriptInterface(jsInterfaceName)
        webView?.destroy()
    }

    private fun setupWebViewClient() {
        val webViewClient: WebViewClient =
            object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    Logger.debug("$adspotId: JS loading Finished")
                    // Handler() binds to the current thread's looper, which is the UI thread
                    // inside a WebViewClient callback, and the parked request is acted on 100 ms
                    // after the page finishes.
                    Handler().postDelayed({
                        if (jsLoading) {
                            jsLoading = false
                            jsLoaded = true
                            webViewInitializing = false
                            // A parked single expression takes precedence over a parked array; the
                            // fields are cleared after replay so a later page finish cannot run
                            // the same request twice.
                            if (expressionString != null && keyValueObject != null) {
                                evaluateExpression(keyValueObject!!, expressionString!!)
                                expressionString = null
                                keyValueObject = null

                            } else if (expressionArray != null && keyValueObject != null) {
                                loadTargetingForBunch(keyValueObject!!, expressionArray!!)
                                expressionArray = null
                                keyValueObject = null
                            }

                        } else {
                            // Reached when onPageFinished fires without a preceding onPageStarted;
                            // jsLoaded stays false and any parked request waits for the timer.
                            Logger.debug("js loading not yet started")
                        }
                    }, 100)

                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Logger.debug("$adspotId: JS loading started")
                    // Marks that a real load is in progress, which the delayed block in
                    // onPageFinished checks before setting jsLoaded.
                    jsLoading = true
                }

                // Error callback for API 23 and up; the error description accessor is only called
                // on M and newer, and older devices log the error object instead.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Logger.logError(
                            adspotId.toString() + ": Error while executing JS: " + error?.getDescription()
                        )
                    } else {
                        Logger.logError(
                            "$adspotId: Error while executing JS: $error"
                        )
                    }
                    // Only a parked single-expression request is failed here; a parked array
                    // request gets its failure from the timer.
                    if (expressionString != null && keyValueObject != null) {
                        sendResponse(false, null)
                    }

                    if (mContext != null) {
                        Utility.logError(
                            mContext,
                            "",
                            Priority.HIGH,
                            JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorMessage(),
                            "Exception while executing JS",
                            SsaiManager.getInstance()?.getCdnLogEntry(),
                            "CampaignQualifierHandler-initiateWebView",
                            JioAdView.isCdnLoggingEnabled(),
                            mContext.packageName, JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorCode(), false)
                    }
                    // Dropping the WebView and clearing jsLoaded means the next
                    // checkAdLevelTargetingForBunch2 call builds a new WebView and reloads the
                    // script.
                    reset()
                }


                // Error callback used on older API levels, with the same failure, logging and
                // reset steps as the newer overload.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    Logger.logError(
                        "$adspotId: Error while executing JS: $description - $errorCode"
                    )
                    if (expressionString != null && keyValueObject != null) {
                        sendResponse(false, null)
                    }

                    if (mContext != null) {
                        Utility.logError(
                            mContext,
                            "",
                            Priority.HIGH,
                            JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorMessage(),
                            "Exception while executing JS",
                            SsaiManager.getInstance()?.getCdnLogEntry(),
                            "CampaignQualifierHandler-initiateWebView",
                            JioAdView.isCdnLoggingEnabled(),
                            mContext.packageName, JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorCode(), false)
                    }
                    reset()
                }


            }
        // The client is fully built first so that page callbacks are attached before any content
        // loads.
        createWebView(mContext, webViewClient)

    }

    /**
     * Mixed content is allowed on API 21 and up, JavaScript is turned on, and the bridge is added
     * before the page is loaded so the script can call back as soon as it runs.
     */
    private fun createWebView(context: Context, webViewClient: WebViewClient) {
        try {
            webView = WebView(context)
            webView?.webViewClient = webViewClient
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            webView?.settings?.javaScriptEnabled = true
            webView?.addJavascriptInterface(JsBridge(), jsInterfaceName)
            // The loader callback may arrive off the UI thread, which is why the page load inside
            // it is posted to the Activity.
            JsFileLoader.load(context, "jio_js", object : ScriptLoadCallback {
                override fun onScriptLoaded(jscript: String) {
                    var js = jscript
                    // If the loaded JS is empty, load the embedded fallback version from assets.
                    if (TextUtils.isEmpty(js)) {
                        Logger.debug("$adspotId: js file is empty so reading it from assets")
                        // With "jio_js", readAssetFile opens the bundled TargetingValidator.js
                        // asset.
                        js = readAssetFile(context.assets, "jio_js")
                    }

                    // Ensure the following call gets invoked on the UI thread.
                    if (context is Activity) {
                        (context as Activity).runOnUiThread {
                            // The script is inlined into the head of an empty document; loading
                            // this page fires onPageStarted and onPageFinished, which then replay
                            // any parked request.
                            val html =
                                "<!DOCTYPE html><html><head><script>$js</script></head><body></body></html>"
                            webView?.loadDataWithBaseURL("", html, "text/html", "UTF-8", null)
                        }

                    }
                }
            })
        } catch (e: java.lang.Exception) {
            // Any failure while building the WebView fails the current request at once instead of
            // waiting for the timer.
            sendResponse(false, null)
            if (context != null) {
                Utility.logError(
                    context         ,
                    "",
                    Priority.HIGH,
                    JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorMessage(),
                    "Exception while performing JSOperation",
                    SsaiManager.getInstance()?.getCdnLogEntry(),
                    "CampaignQualifierHandler-performJSOperation", JioAdView.isCdnLoggingEnabled(),
                    context.packageName,
                        JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorCode(),
                    false)
            }
        }
    }


    /*
   function to callback if jsOperationTimer times out.Will send false as response
   */
    private fun onJsOperationTimeout() {
        Logger.debug("$adspotId: Inside run of jsOperationHandler, sending response on timer end")
        // Sends a failure, which has no effect if the script already answered, because
        // sendResponse ignores every call after the first.
        sendResponse(false, null)
    }


    /*
    function to run expression match in the loaded targeting js
    */
    private fun evaluateExpression(keyValueObj: JSONObject, expressionVal: String) {
        // With no WebView nothing is evaluated, and the request is answered only by the timer.
        if (webView != null) {
            mContext.runOnUiThread {
                matchExpressionOnWebView(keyValueObj, expressionVal) }

        }

    }

    private fun matchExpressionOnWebView(keyValueObj: JSONObject, expressionVal: String) {
        val publisherMetaString = keyValueObj.toString()
        // quote turns the serialized metadata into a JavaScript string literal, so {"a":1} becomes
        // "{\"a\":1}" in the script, and JSON.parse in the page rebuilds the object.
        val publisherMetaData = JSONObject.quote(publisherMetaString)
        val expression = JSONObject.quote(expressionVal)
        Logger.debug("javascript:cq.isTargetingExpressionMatch($expression,JSON.parse($publisherMetaData))")
        runScript("cq.isTargetingExpressionMatch($expression,JSON.parse($publisherMetaData))")
    }

    private fun runScript(script: String) {
        // evaluateJavascript is used on KitKat and newer with its return value ignored, because
        // the answer comes back through JsBridge; older versions load a javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView?.evaluateJavascript(script, null)
        } else {
            webView?.loadUrl("javascript:$script")
        }
    }

    /*
    function to run targeting for a bunch of ads, natively or in the loaded targeting js
    */
    private fun loadTargetingForBunch(
        keyValueObj: JSONObject, array: JSONArray
    ) {
        // The native path runs synchronously on the caller's thread and needs neither the WebView
        // nor the timer.
        if (Utility.isNativeTargettingSupporting()) {
            // The quote-stripped copies are used only for logging, so metadata {"age":"25"} is
            // logged as {age:25}.
            val publisherMetaData = keyValueObj.toString().replace("\"", "", false)
            val expressionString = array.toString().replace("\"", "", false)
            Logger.debug(
                ("loadTargetingExpressionForBunch(). Server received expression: "+
                        expressionString+ " and publisher passed metaData= "+
                        publisherMetaData
                )
            )
            val adTargetingMatcher = AdTargetingMatcher()
            val foundAds = adTargetingMatcher.matchAds(array, keyValueObj)
            Logger.debug("$adspotId: loadTargetingExpressionForBunch:targetedAds $foundAds")
            // A null or empty match list counts as a failure; the list passed with the failure is
            // dropped, because sendResponse reports every failure with null.
            if (foundAds != null && foundAds.size > 0) {
                sendResponse(true, foundAds)
            } else {
                sendResponse(false, foundAds)
                if (mContext != null) {
                    Utility.logError(
                        mContext ,
                        "",
                        Priority.HIGH,
                        JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorMessage(),
                        "Targeting expression match failed",
                        SsaiManager.getInstance()?.getCdnLogEntry(),
                        "CampaignQualifierHandler-loadTargetingExpressionForBunch",
                        JioAdView.isCdnLoggingEnabled(),
                        mContext.packageName,
                        JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorCode(),
                        false
                    )
                }
            }

        } else {
            // The WebView may only be touched on the UI thread, so the script call is posted
            // there.
            mContext.runOnUiThread { getTargettedAdsOnWebView(keyValueObj, array) }
        }
    }


    private fun getTargettedAdsOnWebView(keyValueObj: JSONObject, expressionVal: JSONArray) {
        if (webView != null) {
            val publisherMetaString = keyValueObj.toString()
            val expressionString = expressionVal.toString()
            val publisherMetaData = JSONObject.quote(publisherMetaString)
            // The array travels as a quoted JSON string and is rebuilt with JSON.parse in the
            // page, the same way the metadata is.
            val expression = JSONObject.quote(expressionString)
            Logger.printLong("javascript:cq.getTargettedAds(JSON.parse($expression),JSON.parse($publisherMetaData))")
            runScript("cq.getTargettedAds(JSON.parse($expression),JSON.parse($publisherMetaData))")
        }
    }

    /*
           function to read the targeting validator or OM SDK js from assets
           */
    fun readAssetFile(mgr: AssetManager, fileName: String): String {
        // "jio_js" selects TargetingValidator.js and any other name selects OmSdkJs.js; lines are
        // joined with '\n' and no trailing newline is added. On an exception the method logs it
        // and returns what was built so far, which is empty if the first read failed.
        var contentBuilder = StringBuilder()
        var streamReader: BufferedReader? = null
        var stream: InputStream? = null

        try {
            stream =  if( fileName == "jio_js") {
                mgr.open("TargetingValidator.js") } else mgr.open("OmSdkJs.js")
            streamReader = BufferedReader(InputStreamReader(stream))
            var line = streamReader.readLine()
            // An empty asset makes the first readLine return null; the builder then throws, and
            // the catch below logs the error and the method returns an empty string.
            contentBuilder = StringBuilder(line)
            while (streamReader.readLine().also { line = it } != null) {
                contentBuilder.append('\n').append(line)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            if (mContext != null) {
                Utility.logError(
                    mContext  ,
                    "",
                    Priority.HIGH,
                    JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorMessage(),
                    "Error while reading Targeting-OM.js file",
                    SsaiManager.getInstance()?.getCdnLogEntry(),
                    "CampaignQualifierHandler-readCampaignQualifierJS",
                    JioAdView.isCdnLoggingEnabled(),
                    mContext.packageName,
                    JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorCode(),
                    false
                )
            }
        } finally {
            // Both are closed in finally so the asset stream is released on the error path as
            // well.
            if (streamReader != null) {
                streamReader.close()
            }
            if (stream != null) {
                stream.close()
            }
        }
        return contentBuilder.toString()
    }

    fun reset() {
        // Clearing jsLoaded and webViewInitializing makes the next request go through initWebView
        // again. Parked requests, responseSent and the timer are left as they are.
        jsLoaded = false
        webViewInitializing = false
        adspotId = null
        try {
            // The destroy is posted because WebView calls must run on the UI thread, while reset
            // can be called from a WebViewClient callback or from elsewhere.
            mContext.runOnUiThread { destroyWebView() }
        }catch (e: java.lang.Exception){

        }

        webView = null
    }

    /*
    checks ad level targeting for a bunch of ads, natively or through the js;
    a false response is sent when the js operation fails
   */
    fun checkAdLevelTargetingForBunch2(
        adspotId: String, expressionVal: JSONArray,
        keyValueObj: JSONObject, jsCallback: AdResultCallback
    ) {
            Logger.debug("$adspotId: Inside checkAdLevelTargetingForBunch()")
            // The flag is cleared and the callback is stored before any path can call
            // sendResponse, including the native path, which answers synchronously.
            responseSent = false
            this.adspotId = adspotId
            this.jsCallback = jsCallback
            if (Utility.isNativeTargettingSupporting()) {
                loadTargetingForBunch(keyValueObj, expressionVal)
            } else {
                // The timer starts before loading, so time spent creating the WebView and loading
                // the script counts toward the 3 seconds.
                startJsOperationTimer()
                try {
                    if (jsLoaded) {
                        Logger.debug("$adspotId: Js already loaded")
                        loadTargetingForBunch(keyValueObj, expressionVal)
                    } else {
                        // A new WebView is started only if none exists and none is being set up;
                        // otherwise the request just waits for the load already in progress.
                        if (webView == null && !webViewInitializing) {
                            Logger.debug("$adspotId: init wv")
                            initWebView()
                        }
                        // keep expression and metadata, will be evaluated once js loading finishes
                        keyValueObject = keyValueObj
                        // Only one parked request is kept, so a second call before the load
                        // finishes replaces the first one's metadata and expressions.
                        expressionArray = expressionVal

                    }
                } catch (e: java.lang.Exception) {
                    // The catch fails the request right away and logs the error.
                    sendResponse(false, null)
                    if (mContext != null) {
                        Utility.logError(
                            mContext  ,
                            "",
                            Priority.HIGH,
                            JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorMessage(),
                            "Error while checking AdLevel Targeting For Bunch",
                            SsaiManager.getInstance()?.getCdnLogEntry(),
                            "CampaignQualifierHandler-checkAdLevelTargetingForBunch",
                            JioAdView.isCdnLoggingEnabled(),
                            mContext.packageName,
                            JioAdErrorType.ERROR_IN_JS_TARGETING.getErrorCode(),
                            false
                        )
                    }

                }
            }
        }


    /*
    delivers the result to the callback once; later calls are ignored
   */
    fun sendResponse(success: Boolean, o: Any?) {
        // The first call wins; later answers from the bridge or the timer only produce a debug
        // log.
        if (!responseSent) {
            responseSent = true
            try {
                // Stopping the timer here keeps a timeout from firing after a real answer has been
                // sent.
                jsOperationTimer?.shutdownNow()
                jsOperationTimer = null
            }catch (e: java.lang.Exception){

            }
            // A new single-thread executor is created for each response, so the callback runs on
            // its own thread and never on the UI, bridge or timer thread.
            val executor: ExecutorService? = Executors.newSingleThreadExecutor()

            // Executor's task added
            val runnable = Runnable {
                if (success) {
                    jsCallback?.onSuccess(o)
                } else {
                    // Failures always reach the callback as onFailure(null), whatever payload was
                    // passed in.
                    jsCallback?.onFailure(null)
                }


            }
            executor?.submit(runnable)

        } else {
            Logger.debug("$adspotId: else case of sendResponse")
        }
    }

    /**
     * Receives the script text from JsFileLoader; empty text makes createWebView fall back to the
     * bundled asset.
     */
    internal interface ScriptLoadCallback {
        fun onScriptLoaded(script: String)
    }
}
