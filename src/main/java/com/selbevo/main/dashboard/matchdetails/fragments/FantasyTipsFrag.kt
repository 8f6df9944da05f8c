package com.selbevo.main.dashboard.matchdetails.fragments

import android.webkit.WebViewClient
import com.selbevo.R
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.ActWebviewBinding

/** The tips tab of a match: the tips page (argument "112") in a web view. */
class FantasyTipsFrag : BaseFrag<ActWebviewBinding>(R.layout.act_webview) {

    override fun getRequestTag(): String = javaClass.simpleName

    override fun initData() {
        binding.toolbar.root.visibility = android.view.View.GONE
        binding.webView.webViewClient = WebViewClient()
        reloadTips()
    }

    fun reloadTips() {
        arguments?.getString("112")?.let { binding.webView.loadUrl(it) }
    }
}
