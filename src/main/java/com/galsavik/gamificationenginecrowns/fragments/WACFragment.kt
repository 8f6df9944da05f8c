/*
 * Shows a dialog whose body is an inflated layout with three sections and whose top is Compose
 * content. onCreateView inflates the binding, and onViewCreated colors the scroll view, hides
 * sections when tabs are off and sets the Compose content. In tab mode the selected tab lives in
 * Compose state, and each recomposition calls changeView, which copies the index into tabIndex and
 * toggles section visibility. onAttach requires the host context to be a MyDialogCloseListener,
 * and onDestroyView later notifies it.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.content.Context
import com.google.accompanist.pager.ExperimentalPagerApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.tab.JDSTab
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.databinding.FragmentWacBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Dialog with two modes set by GameConstants.cashSectionEnabled: a tab bar switching between sections,
 * or a single header titled with the currency name.
 */
class WACFragment: DialogFragment() {

    private var composeView: ComposeView? = null
    /**
     * Inflated in onCreateView and read by onViewCreated and changeView.
     */
    private var binding: FragmentWacBinding? = null
    lateinit var closeListener: MyDialogCloseListener
    /**
     * Holds the selected tab index. It seeds the Compose state on first composition and is
     * overwritten by changeView: 0 shows linearFirst, and any other value shows linearSecond and
     * linearThird.
     */
    private var tabIndex = 0

    @OptIn(ExperimentalPagerApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView = binding?.composeHeader
        // Dark mode uses the primary background color for the scroll view, and light mode uses the
        // secondary one.
        if(GameConstants.isDarkMode) {
            binding?.scrollView?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_primary
                )
            )

        }else{
            binding?.scrollView?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_secondary
                )
            )
        }
        // With the cash section off no tabs are drawn, so only the first section is shown.
        if(!GameConstants.cashSectionEnabled){
            binding?.linearSecond?.visibility = View.GONE
            binding?.linearThird?.visibility = View.GONE
            binding?.linearFirst?.visibility = View.VISIBLE
        }
        // This is non-null only because onCreateView assigned binding before this callback runs.
        composeView!!.setContent {
            // remember has no key, so tabIndex is read only once, and a later setTabIndex call
            // does not change the shown tab while this content stays composed.
            val tabSelectedIndex: MutableState<Int> = remember {
                mutableStateOf(tabIndex)
            }
            val tabList = ArrayList<TabItem>()
            // Tab order matches changeView: index 0 is the currency tab and index 1 is the wallet
            // cash tab.
            tabList.add(TabItem(GameConstants.currencyName))
            tabList.add(TabItem("Wallet Cash"))
            JdsTheme(ComposeThemeHelper.themeColors()) {
                // Colors the dialog's status bar with the theme's primary background; this is
                // skipped on older SDKs or when there is no dialog window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window: Window? = dialog?.window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = JdsTheme.colors.getPrimaryBackground().value.toArgb()
                }
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if(GameConstants.cashSectionEnabled) {
                        JDSHeader(
                            pageTitle = "About Currency",
                            pageTitlePrefixValue = R.drawable.ic_header, logo = Logo.NULL, links = ArrayList<MenuItem>(),
                            search = false, avatar = false,
                            prefixOnClick = { dialog?.dismiss() },
                        )
                        // The onChange lambda's tabIndex is its own parameter, not the field. Only
                        // the state is updated there, and the field follows through changeView.
                        JDSTab(
                            modifier = Modifier,
                            activeTab = tabSelectedIndex.value,
                            onChange = { tabIndex ->
                                tabSelectedIndex.value = tabIndex
                            },
                            appearance = TabAppearance.TAB_BAR,
                            children = tabList
                        )
                        // Reading tabSelectedIndex.value here makes this scope recompose when the
                        // tab changes, so changeView runs again. For example, tapping the second
                        // tab sets the state to 1, and changeView(1) then shows linearSecond and
                        // linearThird and hides linearFirst.
                        changeView(tabSelectedIndex.value)
                    }else{
                        // Without tabs, the title is the prefix string, a space and the currency
                        // name. Section visibility was already set above, because changeView is
                        // never called here.
                        JDSHeader(
                            pageTitle = resources.getString(R.string.header_title_prefix)+" "+GameConstants.currencyName,
                            pageTitlePrefixValue = R.drawable.ic_header, logo = Logo.NULL, links = ArrayList<MenuItem>(),
                            search = false, avatar = false,
                            prefixOnClick = { dialog?.dismiss() },
                        )
                    }
                }
            }
        }
    }

    /**
     * DialogFragment uses this style when it builds the dialog.
     */
    override fun getTheme(): Int {
        return R.style.dialog_theme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement MyDialogCloseListener, or attaching throws with the
        // context's text as the message.
        closeListener = if (context is MyDialogCloseListener) {
            context
        } else {
            throw RuntimeException(
                requireContext().toString()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWacBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // This runs whenever the view is torn down, including after the header's dismiss, and
            // passes an empty string. Any exception from the listener is ignored.
            closeListener.onDialogCancelled("")
        } catch (e: Exception) {

        }
    }
    /**
     * Called during composition. It stores the index so it becomes the initial tab if the content
     * is composed from scratch again.
     */
    private fun changeView(tabIndex: Int){
        Utils.log(1, "ChangeView", tabIndex.toString())
        this.tabIndex = tabIndex
        if(tabIndex == 0){
            binding?.linearSecond?.visibility = View.GONE
            binding?.linearThird?.visibility = View.GONE
            binding?.linearFirst?.visibility = View.VISIBLE
        }else{
            binding?.linearSecond?.visibility = View.VISIBLE
            binding?.linearThird?.visibility = View.VISIBLE
            binding?.linearFirst?.visibility = View.GONE
        }
    }
    /**
     * Affects the shown tab only when the Compose content is next composed from scratch, since the
     * remembered state reads tabIndex once.
     */
    fun setTabIndex(tabIndex: Int){
        this.tabIndex = tabIndex
    }

}
