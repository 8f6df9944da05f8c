/*
 * Shows a dialog that opens a page in a WebView, built from the "url" and "policyId" arguments,
 * and then asks ApiUtils.rewardTheUser to reward the user for that policy. onAttach stores the
 * host context and the close listener. onCreateView colours the status bar, and onViewCreated
 * reads the arguments and starts the load. One second after the first page finishes, the reward
 * call runs. Its callback reports the returned policy id to the listener, dismisses the dialog
 * and, when a reward card comes back, opens Navigation.showRewardModal.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.databinding.FragmentCustomWebviewBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.utils.Navigation
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * The Context passed to onAttach, not the one given to the constructor, is kept and used for the
 * status bar colours, so that the system can recreate the fragment (after a rotation or a process
 * restore) through the constructor without arguments.
 */
class CustomWebviewFragment() : DialogFragment() {

    constructor(context: Context) : this()
    private var binding: FragmentCustomWebviewBinding? = null
    private var url: String = ""
    private var policyId: String = ""
    private var tag = "CustomWebviewFragment"
    /**
     * Set in onAttach and read in onCreateView, which works because the fragment lifecycle
     * attaches before it creates the view.
     */
    private lateinit var appContext : Context
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentCustomWebviewBinding.inflate(inflater, container, false)
        // The window background flag and status bar colour apply only on API 21 and above. Dark
        // mode picks R.color.ge_f, and the normal theme picks R.color.e.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if(GameConstants.isDarkMode) {
                dialog?.window?.statusBarColor = ContextCompat.getColor(appContext, R.color.ge_f)
            }else{
                dialog?.window?.statusBarColor = ContextCompat.getColor(appContext, R.color.e)
            }
        }
        // Cannot be null here, because binding was assigned just above.
        return binding!!.root
    }

    override fun getTheme(): Int = R.style.ge_a
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context

        val listener: MyDialogCloseListener

        // The host must implement MyDialogCloseListener. Any other host makes the fragment throw
        // while it attaches, with the context's string as the message.
        if (context is MyDialogCloseListener) {
            listener = context
        } else {
            throw RuntimeException(requireContext().toString())
        }

        this.closeListener = listener
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are required. If either is missing, getString returns null and the !!
        // throws.
        url = requireArguments().getString("url")!!
        policyId = requireArguments().getString("policyId")!!
        // The policy id is appended as a query, so url "page" with policyId "42" becomes
        // "page?policyId=42".
        url += "?policyId=$policyId"
        Utils.log(1,"WEBVIEW_URL", url)

        if (url.isEmpty()) {
            if (policyId.isNotEmpty()) {
                context?.let {
                    ApiUtils.rewardTheUser(it, policyId) { isSuccess, statusCode, rewardAccountResponse ->
                        Utils.log(
                            0,
                            tag,
                            "onViewCreated isSuccess: $isSuccess"
                        )
                        Utils.log(
                            0,
                            tag,
                            "onViewCreated statusCode: $statusCode"
                        )
                        Utils.log(
                            0,
                            tag,
                            "onViewCreated rewardAccountResponse: $rewardAccountResponse"
                        )
                        // A non-null reward card dismisses the dialog and opens the reward modal.
                        // Any other response, including a null one, only notifies the listener and
                        // dismisses.
                        if (rewardAccountResponse?.rewardCard != null) {
                            closeListener.onDialogCancelled(rewardAccountResponse.policyId)
                            dialog?.dismiss()
                            Navigation.showRewardModal(it, rewardAccountResponse)
                            Utils.log(
                                1,
                                tag,
                                "onViewCreated reward card is@@: ${rewardAccountResponse.rewardCard}"
                            )
                        } else {
                            closeListener.onDialogCancelled(rewardAccountResponse?.policyId)
                            dialog?.dismiss()
                        }
                    }
                }
            }
        }else{
            binding?.webView?.let { webView ->
                var pageFinishHandled = false

                webView.webViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // onPageFinished can fire again for redirects or later navigations. This
                        // flag makes sure only the first one schedules a reward call.
                        if (!pageFinishHandled) {
                            pageFinishHandled = true

                            // Waits 1000 ms on the main thread after the page finishes before it
                            // calls rewardTheUser.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // With an empty policyId nothing is requested, and the dialog
                                // stays open.
                                if (policyId.isNotEmpty()) {
                                    // If the fragment was detached during the delay, context is
                                    // null and the reward call is skipped.
                                    context?.let {
                                        ApiUtils.rewardTheUser(it, policyId) { isSuccess, statusCode, rewardAccountResponse ->
                                            Utils.log(0, tag, "onPageFinished isSuccess: $isSuccess")
                                            Utils.log(0, tag, "onPageFinished statusCode: $statusCode")
                                            Utils.log(0, tag, "onPageFinished rewardAccountResponse: $rewardAccountResponse")

                                            // The listener is told of the policy id before the
                                            // dialog is dismissed. The modal is shown afterwards
                                            // using the context captured before the call.
                                            if (rewardAccountResponse?.rewardCard != null) {
                                                closeListener.onDialogCancelled(rewardAccountResponse.policyId)
                                                dialog?.dismiss()
                                                Navigation.showRewardModal(it, rewardAccountResponse)
                                                Utils.log(
                                                    1,
                                                    tag,
                                                    "onPageFinished reward card is@@: ${rewardAccountResponse.rewardCard}"
                                                )
                                            } else {
                                                closeListener.onDialogCancelled(rewardAccountResponse?.policyId)
                                                dialog?.dismiss()
                                            }
                                        }
                                    }
                                }
                            }, 1000) // 1 second delay
                        }
                    }

                    // Loads every link inside this same WebView. Returning true cancels the
                    // default handling, so links never leave the dialog. A null url makes the !!
                    // throw.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?
                    ): Boolean {
                        view?.loadUrl(url!!)
                        return true
                    }
                }
            }


            // JavaScript and DOM storage are turned on before the first load. LOAD_NO_CACHE makes
            // each load come from the network.
            val webSettings = binding?.webView?.settings
            webSettings?.javaScriptEnabled =  true
            webSettings?.domStorageEnabled = true
            webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
            binding?.webView?.loadUrl(url)
        }
    }

    /**
     * Assigned in onAttach and used only in the reward callbacks. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeListener: MyDialogCloseListener
}
