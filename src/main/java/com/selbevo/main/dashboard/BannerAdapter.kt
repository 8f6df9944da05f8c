/*
 * Shows banner images in a ViewPager that loops endlessly when there are two or more banners. Two
 * extra pages are reported, a copy of the last banner before the first and a copy of the first
 * after the last, and each pager position is mapped back to a list index when its page is built. A
 * page-change listener registered at construction waits for scrolling to settle on either copy and
 * then jumps silently to the matching real page.
 */
package com.selbevo.main.dashboard

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selbevo.R
import com.selbevo.api.model.home.BannerModel
import com.selbevo.helper.util.loadImage

class BannerAdapter(
    activity: FragmentActivity, private val bannerList: List<BannerModel>, private val clickListener: BannerItemClickListener?,
    viewPager: ViewPager
) : PagerAdapter() {

    private val activity: Activity = activity

    override fun destroyItem(container: ViewGroup, position: Int, instantiateItem: Any) {
        container.removeView(instantiateItem as View)
    }

    override fun getCount(): Int {
        // An empty list gives no pages and one banner gives one page with no looping; otherwise
        // two copy pages are added, so 3 banners give 5 pages.
        return if (bannerList.isEmpty()) 0 else if (bannerList.size == 1) 1 else bannerList.size + 2
    }

    override fun isViewFromObject(view: View, instantiateItem: Any): Boolean {
        return view === instantiateItem
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager drop and rebuild every page whenever the data
        // set is reported changed.
        return POSITION_NONE
    }

    init {
        viewPager.addOnPageChangeListener(SwapPageListener(viewPager))
    }

    // initialize views
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var pos = position
        // With 3 banners (count 5), positions 0,1,2,3,4 map to indices 2,0,1,2,0; a single banner
        // keeps its position 0 unchanged.
        if (bannerList.size > 1) { // Looping case
            pos = if (position == 0) { // Uses position of last item
                bannerList.size - 1
            } else if (position >= count - 1) { // Use first item position
                0
            } else { // Position -1 for actual list
                position - 1
            }
        }
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewLayout = inflater.inflate(R.layout.item_banner, container, false)
        val imgDisplay: ImageView = viewLayout.findViewById<View>(R.id.imgDisplay) as ImageView
        // The page is attached to the container only when the index is in range; the returned view
        // is the object that isViewFromObject and destroyItem later compare and remove.
        if (pos < bannerList.size) {
            imgDisplay.loadImage(
                bannerList[pos].bannerImg, R.drawable.placeholder,
                10
            )
            (container as ViewPager).addView(viewLayout)
            if (!viewLayout.hasOnClickListeners()) {
                viewLayout.setOnClickListener(View.OnClickListener {
                    clickListener?.onBannerClick(
                        bannerList[pos]
                    )
                })
            }
        }
        return viewLayout
    }

    inner class SwapPageListener(private val viewPager: ViewPager) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val count: Int = viewPager.adapter?.count ?: return
                if (count < 2) return
                val index: Int = viewPager.currentItem
                // With 5 pages, settling on 0 jumps to 3, the real last banner, and settling on 4
                // jumps to 1, the real first, without animation so the swap is not visible.
                if (index == 0) {
                    // Jump from the leading copy to the real last item
                    viewPager.setCurrentItem(count - 2, false)
                } else if (index == count - 1) {
                    viewPager.setCurrentItem(1, false)
                }
            }
        }
    }

}
