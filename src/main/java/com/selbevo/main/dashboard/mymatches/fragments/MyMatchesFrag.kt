/*
 * Hosts the My Matches screen: one tab per game across the top, each opening that game's match
 * fragment in a ViewPager. The pager is built inside an observer on HomeAct.resultsLiveData, so
 * nothing appears until that LiveData emits a non-null value, and each such emission builds it
 * again. A status argument becomes a starting tab index for every game page, and a game tab index
 * argument picks the starting game. Only the first game page loads at once, and the others load
 * when their tab is selected.
 */
package com.selbevo.main.dashboard.mymatches.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.selbevo.Constants
import com.selbevo.base.BaseFrag
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.FragMyMatchesBinding
import com.selbevo.helper.util.loadImageInTab
import com.selbevo.helper.util.setTabTypeface
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.android.material.tabs.TabLayout

class MyMatchesFrag : BaseFrag<FragMyMatchesBinding>(com.selbevo.R.layout.frag_my_matches) {

    /**
     * Index of the game tab to open. If arguments exist but the key is absent, the result is 0.
     */
    private val selectedTab by lazy { arguments?.getInt("117") }
    private val matchStatus by lazy { arguments?.getString("142") }

    private val tag = this::class.java.simpleName
    override fun initData() {
        initAppObservers()
        HomeAct.resultsLiveData.observe(this) { gamesList ->
            if (gamesList != null) {

                val games = Constants.getGames(MyMatchFrag::class.java)
                val tabListTitle = ArrayList<String>()
                // The game tab strip is shown only for two or more games. Six or more games make
                // it scroll, and up to five share the width.
                binding.tabMyMatchesGames.isVisible = games.count() > 1
                binding.tabMyMatchesGames.tabMode =
                    if (games.count() > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
                games.forEach { game -> tabListTitle.add(getString(game.titleRes)) }
                /*header tabs (Game Names) each game has a tab -- ends here*/

                /*body tabs (Matches Tabs) each game has a body tab*/
                binding.viewPager.offscreenPageLimit = games.count()
                val fragList = arrayListOf<Fragment>()
                games.forEach { element ->
                    val myMatchFrag: Fragment =
                        element.fragmentClass!!.newInstance() as Fragment
                    (myMatchFrag as? BaseFrag<*>)?.setLoadOnCreate(false)
                    myMatchFrag.arguments = Bundle().apply {
                        putString("85", element.gameCategory)
                        matchStatus?.let {
                            // Maps the status to the tab order of the child pages: U to 0, L to 1,
                            // CMP to 2. Any other value adds no index.
                            when (it) {
                                "L" -> putInt("141", 1)
                                "U" -> putInt("141", 0)
                                "CMP" -> putInt("141", 2)
                            }
                        }
                    }
                    fragList.add(myMatchFrag)
                }
                (fragList.first() as? BaseFrag<*>).let { it?.setLoadOnCreate(true) }
                binding.viewPager.adapter =
                    TabViewPagerAdapter(childFragmentManager, fragList, tabListTitle)
                binding.tabMyMatchesGames.setupWithViewPager(binding.viewPager)
                binding.tabMyMatchesGames.getTabAt(0)!!.setTabTypeface(
                    ResourcesCompat.getFont(
                        requireContext(),
                        com.selbevo.R.font.tab_selected
                    )!!
                )
                // After setupWithViewPager, each tab gets its game's icon and title again, matched
                // by index to the games list.
                games.forEachIndexed { index, game ->
                    binding.tabMyMatchesGames.getTabAt(index)?.let {
                        it.loadImageInTab(game.iconRes)
                        it.text = getString(game.titleRes)
                    }
                }
                binding.tabMyMatchesGames.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (tab?.position != 0)
                            (fragList[tab!!.position] as? BaseFrag<*>).let {
                                it?.setLoadOnCreate(true)
                            }
                        tab.setTabTypeface(
                            ResourcesCompat.getFont(
                                requireContext(),
                                com.selbevo.R.font.tab_selected
                            )!!
                        )
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab!!.setTabTypeface(
                            ResourcesCompat.getFont(
                                requireContext(),
                                com.selbevo.R.font.tab_unselected
                            )!!
                        )
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
                /*body tabs (Matches Tabs)*/
                selectedTab?.let { index -> binding.tabMyMatchesGames.getTabAt(index)?.select() }
            }
        }
        /*Click Listeners used*/
        binding.toolbar.backIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.secondIcon.setOnClickListener {
            // Hands the wallet share action to the host through the SDK listener. With no listener
            // set, the click does nothing.
            FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
        }

    }

    /* Shows the content only for a logged in user, otherwise asks the host app to log in */
    private fun initAppObservers() {
        appObservers.loginState.observe(viewLifecycleOwner) {
            // The emitted value is ignored and the stored login flag decides. The observer is
            // bound to the view lifecycle, so it stops with the view.
            if (prefUtil.isLoggedIn()) {
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.GONE
                FantasySportsSDK.sdkInstance.listener?.loginRequired()
            }
        }
    }

    override fun getRequestTag(): String {
        return tag
    }
}
