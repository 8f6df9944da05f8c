/*
 * Shows a swipeable how-to-play walkthrough built from a list of HowToPlayModel items passed in
 * the launching intent. init loads the base URLs, attaches the pager adapter, sets the initial
 * button and dot state, and then listens for page changes. Each page shows either a static image
 * or a Lottie animation, depending on its file name. On every page change, the two step buttons
 * and the dot indicators are refreshed. The step buttons move the pager one page at a time.
 */
package com.selbevo.main.how_to_play.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selbevo.R
import com.selbevo.base.BaseAct
import com.selbevo.databinding.ActHowToPlayBinding
import com.selbevo.databinding.FragHowToPlayAnimationBinding
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.helper.util.loadImage
import com.selbevo.main.BaseUrl
import com.selbevo.main.how_to_play.HowToPlayModel

class HowToPlayAct : BaseAct<ActHowToPlayBinding>() {

    private val tag = "HowToPlayAct"

    /**
     * The launching intent must carry the list under key "139". The list is read lazily, on its
     * first use by the adapter or by updateIndicators.
     */
    private val howToPlayList by lazy {
        (intent?.extras?.getSerializable("139")) as MutableList<HowToPlayModel>
    }

    override fun getRequestTag(): String = tag

    override fun getLayoutId(): Int = R.layout.act_how_to_play


    private fun onNextClicked(v: View) {
        // This guard stops the pager at the last page. For example, with 3 items and currentItem
        // 2, the check 2 < 2 fails and nothing happens.
        if (bindingAct.viewPager.currentItem < howToPlayList.size - 1)
            bindingAct.viewPager.currentItem = bindingAct.viewPager.currentItem + 1
    }

    private fun onPrevClicked(v: View) {
        if (bindingAct.viewPager.currentItem > 0)
            bindingAct.viewPager.currentItem = bindingAct.viewPager.currentItem - 1
    }

    private fun onBackClicked(v: View) {
        if (isFinishing) return
        this.hideKeyboard()

        // If a fragment is on the back stack, that fragment is popped first. If popping throws,
        // the exception is logged and the activity falls back to onBackPressed.
        if (supportFragmentManager.backStackEntryCount > 0) {
            try {
                supportFragmentManager.popBackStackImmediate()
            } catch (e: Exception) {
                e.printStackTrace()
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * instantiateItem returns the inflated root view as the page key. isViewFromObject compares by
     * equality and destroyItem removes that same view, so the three methods must stay in
     * agreement.
     */
    inner class HowToPlayAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return howToPlayList.size
        }

        @SuppressLint("SetTextI18n")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without a parent and attached by hand, because the returned
            // view must be the one later removed in destroyItem.
            val view = FragHowToPlayAnimationBinding.inflate(layoutInflater)

            container.addView(view.root)
            view.titleText.text =
                howToPlayList[position].screenNo.toString()
            view.descriptionText.text =
                howToPlayList[position].name
            // The file suffix picks the renderer. A file such as "intro.json" goes to the Lottie
            // view, and any other suffix goes to the ImageView.
            if (!howToPlayList[position].file.endsWith("json")) {
                view.img.loadImage(howToPlayList[position].file)
                view.img.visibility = View.VISIBLE
                view.lottieAnimView.visibility = View.GONE
            } else {
                // The key is built from the file name, so pages that use the same file share one
                // cache entry.
                val cacheKey =
                    "animation_cache_key_" + howToPlayList[position].file
                view.lottieAnimView.apply {
                    // Remote animations can only be loaded when a media base URL is known
                    if (BaseUrl.mediaUrl.isNotEmpty()) {
                        setAnimationFromUrl(
                            BaseUrl.mediaUrl + howToPlayList[position].file,
                            cacheKey
                        )
                    }
                    // playAnimation runs even when no URL was set.
                    playAnimation()
                }
                view.img.visibility = View.GONE
                view.lottieAnimView.visibility = View.VISIBLE
            }

            return view.root
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }

    override fun init() {
        // This runs before the adapter is set, because page creation reads BaseUrl.mediaUrl.
        BaseUrl.loadBaseURLs()
        bindingAct.viewPager.adapter = HowToPlayAdapter()

        // These lines mirror the position-0 branch of onPageSelected for the first page, because
        // the listener is only added afterwards.
        bindingAct.menuButton.isEnabled = false
        bindingAct.menuButton.alpha = 0.5f

        updateIndicators(initialIndex)

        bindingAct.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 is checked first. With a single item, that page keeps the forward
                // button enabled, but onNextClicked's bound check makes it a no-op.
                if (position == 0) {
                    bindingAct.backButton.isEnabled = true
                    bindingAct.menuButton.isEnabled = false

                    bindingAct.menuButton.alpha = 0.5f
                    bindingAct.backButton.alpha = 1f

                } else if (position == howToPlayList.size - 1) {
                    bindingAct.backButton.isEnabled = false
                    bindingAct.menuButton.isEnabled = true

                    bindingAct.backButton.alpha = 0.5f
                    bindingAct.menuButton.alpha = 1f
                } else {
                    bindingAct.backButton.isEnabled = true
                    bindingAct.menuButton.isEnabled = true
                    bindingAct.backButton.alpha = 1f
                    bindingAct.menuButton.alpha = 1f
                }

                updateIndicators(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        setClickListeners()
    }

    /**
     * All dots are rebuilt on each call. With 4 items and selectedIndex 2, the third dot gets
     * dot_selected and the rest get dot_unselected. The margins passed to setMargins are raw
     * pixels.
     */
    fun updateIndicators(selectedIndex: Int) {
        bindingAct.containerLayout.removeAllViews()
        val dots: Array<ImageView?> = arrayOfNulls(howToPlayList.size)
        for (i in dots.indices) {
            dots[i] = ImageView(this)
            if (i == selectedIndex) {
                dots[i]?.setImageDrawable(resources.getDrawable(R.drawable.dot_selected))
            } else {
                dots[i]?.setImageDrawable(resources.getDrawable(R.drawable.dot_unselected))
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            params.setMargins(8, 8, 8, 8)
            bindingAct.containerLayout.addView(dots[i], params)
        }
    }

    /**
     * This method use for set click listeners
     */
    private fun setClickListeners() {
        // backButton moves forward and menuButton moves back. This matches their enabling in
        // onPageSelected: backButton is disabled on the last page and menuButton on the first.
        bindingAct.backButton.setOnClickListener {
            onNextClicked(it)
        }
        bindingAct.menuButton.setOnClickListener {
            onPrevClicked(it)
        }
        bindingAct.toolbarBinding.backIcon.setOnClickListener {
            onBackClicked(it)
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
