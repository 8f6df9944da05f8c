/*
 * Shows one tab per game listed by Constants.getGames, each holding that game's point-system
 * fragment. init wires the back button and observes HomeAct.resultsLiveData, and each non-null
 * value it emits runs setUpVP, which builds the fragments, pager and tabs. Fragments are created
 * with loading turned off, and only the first tab's fragment loads at once; the tab listener
 * switches loading on for the others. The listener also swaps the selected and unselected fonts.
 */
package com.selbevo.main.dashboard.more

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseFrag
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.ActPointSystemBinding
import com.selbevo.helper.util.loadImageInTab
import com.selbevo.helper.util.setTabTypeface
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.home.fragments.PointSystemCricketFrag
import com.selbevo.main.dashboard.home.fragments.PointSystemFrag
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import java.util.Locale

class PointSystemAct : BaseAct<ActPointSystemBinding>() {

    override fun getRequestTag(): String = javaClass.simpleName
    override fun getLayoutId(): Int = R.layout.act_point_system
    /**
     * Read lazily from the launching intent's extras under key "143"; when it is null or
     * unmatched, no tab is preselected below and the first tab stays selected.
     */
    private val gameCategory by lazy { intent?.extras?.getString("143") }

    private fun setUpVP(data: JsonArray?) {
        // A null value stops setup; the tabs come from Constants.getGames and not from this array.
        if (data == null) return
        val games = Constants.getGames(PointSystemFrag::class.java)
        // With a single game the tab strip is hidden.
        bindingAct.tabLtGames.isVisible = games.size > 1
        // For example, six games give a scrollable strip and three give a fixed one.
        bindingAct.tabLtGames.tabMode =
            if (games.size > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

        // CRICKET gets its own fragment type; every other game is built through the no-argument
        // constructor of its fragmentClass, which must be non-null or `!!` throws.
        val fragments = games.map {
            (if (it.gameCategory == "CRICKET")
                PointSystemCricketFrag()
            else
                it.fragmentClass!!.newInstance() as Fragment).also { fragment ->
                (fragment as? BaseFrag<*>)?.setLoadOnCreate(false)
                fragment.arguments = Bundle().apply {
                    putString("85", it.gameCategory)
                    putString(
                        "97",
                        it.gameCategory.lowercase(Locale.getDefault())
                    )
                }
            }
        }.toCollection(ArrayList())
        // Only the first tab's fragment loads right away; the others load when their tab is selected
        (fragments.firstOrNull() as? BaseFrag<*>)?.setLoadOnCreate(true)
        val titles = games.map { getString(it.titleRes) }.toCollection(ArrayList())
        bindingAct.viewPager.apply {
            // Every page is kept alive, so a fragment is not destroyed and recreated when the user
            // moves between tabs.
            offscreenPageLimit = fragments.size
            adapter = TabViewPagerAdapter(supportFragmentManager, fragments, titles)
        }
        bindingAct.tabLtGames.setupWithViewPager(bindingAct.viewPager)
        // The listener is added only after setupWithViewPager has selected tab 0, so that tab
        // never gets an onTabSelected call and its selected font is set here.
        val selectedTab = bindingAct.tabLtGames.getTabAt(0)!!
        val typeFace = ResourcesCompat.getFont(this, R.font.tab_selected)!!
        selectedTab.setTabTypeface(typeFace)
        bindingAct.tabLtGames.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                // Tab 0 was already set to load, so only the other positions are switched on here,
                // on their first selection.
                if (selectedTab.position != 0) (fragments[selectedTab.position] as? BaseFrag<*>)?.setLoadOnCreate(true)
                val font = ResourcesCompat.getFont(this@PointSystemAct, R.font.tab_selected)!!
                selectedTab.setTabTypeface(font)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val font = ResourcesCompat.getFont(this@PointSystemAct, R.font.tab_unselected)!!
                tab.setTabTypeface(font)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Tabs exist only after setupWithViewPager, so icons and titles are applied to them at
        // this point.
        games.forEachIndexed { index, appGame ->
            bindingAct.tabLtGames.getTabAt(index)?.loadImageInTab(appGame.iconRes)
            bindingAct.tabLtGames.getTabAt(index)?.text = getString(appGame.titleRes)
        }
        // Selecting a tab fires the listener. For example, "FOOTBALL" selects tab 1, which sets
        // fragments[1] to load and gives it the selected font.
        when (gameCategory) {
            "CRICKET" -> bindingAct.tabLtGames.getTabAt(0)?.select()
            "FOOTBALL" -> bindingAct.tabLtGames.getTabAt(1)?.select()
            "KABADDI" -> bindingAct.tabLtGames.getTabAt(2)?.select()
        }
    }

    private fun setBackClickListener() {
        bindingAct.apply {
            toolbar.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun init() {
        setBackClickListener()
        // The observer is tied to this activity's lifecycle, and setUpVP runs again for each value
        // the live data delivers.
        HomeAct.resultsLiveData.observe(this, Observer { setUpVP(it) })
    }

}
