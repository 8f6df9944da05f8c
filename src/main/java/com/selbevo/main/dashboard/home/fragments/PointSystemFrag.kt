/*
 * Shows one sport format's point-system rules in a RecyclerView, loaded through MoreModel, which
 * answers via the MoreView callbacks. initData reads the format and category from the arguments,
 * picks a grouped category-row adapter for KABADDI, CRICKET and FOOTBALL or a flat row adapter
 * otherwise, shows the shimmer and requests data. showPointSystems turns the response into items,
 * grouping entries by title when any has one and ordering football roles first, then refreshes the
 * list. Tapping a category header flips that group's isExpanded and rebinds the row, which shows
 * or hides its nested sub-list.
 */
package com.selbevo.main.dashboard.home.fragments

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.api.model.enums.ResCss
import com.selbevo.api.model.more.response.ResSiteContent
import com.selbevo.api.model.pointsdata.pointssystem.BasePointSystem
import com.selbevo.api.model.pointsdata.pointssystem.GroupedPointSystem
import com.selbevo.api.model.pointsdata.pointssystem.PointSystem
import com.selbevo.api.model.pointsdata.pointssystem.RangePoints
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FrgPointSystemBinding
import com.selbevo.databinding.RowPointSystemBinding
import com.selbevo.databinding.RowPointsCategoryBinding
import com.selbevo.helper.util.loadImage
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.more.model.MoreModel
import com.selbevo.main.dashboard.more.view.MoreView

class PointSystemFrag : BaseFrag<FrgPointSystemBinding>(R.layout.frg_point_system), MoreView {
    override fun getRequestTag(): String = tag
    private lateinit var moreModel: MoreModel
    private val tag = PointSystemFrag::class.java.simpleName
    /**
     * Handed to the outer adapter in initData and refilled in place by showPointSystems before
     * notifyDataSetChanged.
     */
    private val items = ArrayList<BasePointSystem>()
    private var format = ""
    /**
     * A missing argument gives "", which falls to the flat layout and ungrouped fallback below.
     */
    private val gameCategory by lazy { arguments?.getString("85") ?: "" }
    /**
     * A var because non-football categories replace it with the response list itself.
     */
    private var pointSystems = ArrayList<PointSystem>()
    /**
     * Role buckets, cleared and refilled on each football response so entries never pile up across
     * calls.
     */
    private val goalkeepers = ArrayList<PointSystem>()
    private val defenders = ArrayList<PointSystem>()
    private val midfielders = ArrayList<PointSystem>()
    private val forwards = ArrayList<PointSystem>()
    private val others = ArrayList<PointSystem>()

    override fun initData() {
        binding.frgNoData.messageText.setText(getString(R.string.no_point_system_data))
        format = arguments?.getString("97", "") ?: ""
        moreModel = MoreModel(this)
        // The category layout's binder only handles GroupedPointSystem, so these sports must
        // always be given groups.
        binding.rvPointSystem.adapter = when (gameCategory) {
            "KABADDI",
            "CRICKET",
            "FOOTBALL" -> createAdapter(items, R.layout.row_points_category)

            else -> createAdapter(items, R.layout.row_point_system)
        }

// for managing empty state
        binding.rvPointSystem.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Fires on notifyDataSetChanged, which showPointSystems uses, so the no-data view
            // follows each response; a null adapter counts as 0 items and shows it.
            override fun onChanged() {
                super.onChanged()
                val defaultIndex = 0
                binding.frgNoData.root.visibility =
                    if ((binding.rvPointSystem.adapter?.itemCount ?: defaultIndex) > defaultIndex)
                        View.GONE
                    else View.VISIBLE
            }
        })

        // Loading state until showPointSystems or onResponseFailure swaps shimmer for the list.
        binding.shimmerPointSystem.isVisible = true
        binding.rvPointSystem.isVisible = false
        binding.frgNoData.root.isVisible = false
        moreModel.callGetPointsSystem(format, PointSystemFrag::class.java)
    }


    /**
     * The same builder serves the outer list and each group's nested sub-list, so both layouts are
     * bound here.
     */
    private fun createAdapter(
        list: List<BasePointSystem>, layoutId: Int
    ): BaseAdapter<BasePointSystem, ViewDataBinding> {
        return BaseAdapter(
            layoutResId = layoutId,
            items = list,
            viewHolderBinder = { binding, _, item ->
                when (binding) {
                    is RowPointSystemBinding -> {
                        // Entries of any other type are left unbound.
                        when (item) {
                            is PointSystem -> {
                                binding.primaryText.text = item.getDisplayName()
                                binding.secondaryText.text = item.getDisplayPoint()
                            }

                            is RangePoints -> {
                                binding.primaryText.text =
                                    getString(R.string.range_points, "${item.rangeFrom}", "${item.rangeTo}")
                                binding.secondaryText.text = "${item.bonus}"
                            }
                        }
                    }

                    is RowPointsCategoryBinding -> if (item is GroupedPointSystem) with(this@PointSystemFrag) {
                        val group = item
                        binding.titleText.text = group.title
                        binding.ivCategory.loadImage(BaseUrl.mediaUrl + group.bgImage)
                        binding.ivCategoryIcon.loadImage(BaseUrl.mediaUrl + group.icon)
                        binding.rvSubList.adapter =
                            createAdapter(
                                (group.rangePoint?.takeUnless { it.isEmpty() } ?: group.pointSystemList).toMutableList(),
                                R.layout.row_point_system
                            )
                        // Expansion drives the image and sub-list visibility and the title's
                        // selected state together.
                        binding.ivCategory.isVisible = group.isExpanded
                        binding.rvSubList.isVisible = group.isExpanded
                        binding.titleText.isSelected = group.isExpanded
                    }
                }
            },
            clickableViewIds = when (layoutId) {
                // Category rows react only to their header; flat rows register pointSystemRow but
                // the listener below ignores it.
                R.layout.row_points_category -> listOf(R.id.categoryHeader)
                else -> listOf(R.id.pointSystemRow)
            },
            itemClickListener = { v, item, i ->
                when (v.id) {
                    R.id.categoryHeader -> with(item) {
                        // Flipping the flag and calling notifyItemChanged rebinds only that row,
                        // rebuilding its sub-adapter with the new visibility.
                        this.isExpanded = !this.isExpanded
                        binding.rvPointSystem.adapter?.notifyItemChanged(i)
                    }
                }
            },
            itemLongClickListener = null
        )
    }

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * No-op; this screen only uses point-system data.
     */
    override fun showCss(resCss: ResCss) {
    }

    override fun showPointSystems(pointSystemList: ArrayList<PointSystem>) {
        items.clear()
        // Grouping happens only if at least one entry has a non-empty title.
        if (pointSystemList.count { !it.title.isNullOrEmpty() } > 0) {
            when (gameCategory) {
                "FOOTBALL" -> {
                    listOf(pointSystems, goalkeepers, defenders, midfielders, forwards, others).forEach { it.clear() }
                    // Titles outside the five roles go first, then goalkeepers, defenders,
                    // midfielders, forwards, others; e.g. [Forward, Goalkeeper, Bonus] becomes
                    // [Bonus, Goalkeeper, Forward].
                    pointSystemList.forEach {
                        when (it.title) {
                            "Midfielder" -> midfielders.add(it)
                            "Other" -> others.add(it)
                            "Defender" -> defenders.add(it)
                            "Forward" -> forwards.add(it)
                            "Goalkeeper" -> goalkeepers.add(it)
                            else -> pointSystems.add(it)
                        }
                    }
                    pointSystems.addAll(goalkeepers)
                    pointSystems.addAll(defenders)
                    pointSystems.addAll(midfielders)
                    pointSystems.addAll(forwards)
                    pointSystems.addAll(others)
                }

                else -> pointSystems = pointSystemList
            }
            // groupBy keeps first-appearance order, so the football ordering survives. Images come
            // from each group's first entry, and rangePoint is the first entry's when any entry
            // has a non-empty rangePoint, else null.
            val groupedPointSystems =
                pointSystems.groupBy { pointSystem ->
                    pointSystem.title
                }.map { (title, list) ->
                    GroupedPointSystem(
                        title = title ?: "",
                        bgImage = list[0].backgroundImage ?: "",
                        icon = list[0].icon ?: "",
                        pointSystemList = list,
                        rangePoint = if (list.count { points -> (points.rangePoint?.size ?: -1) > 0 } > 0)
                            list[0].rangePoint else null
                    )
                }
            items.addAll(groupedPointSystems)
        } else when (gameCategory) {
            // The category rows bind groups only, so untitled entries there form one open group.
            "KABADDI", "CRICKET", "FOOTBALL" ->
                if (pointSystemList.isNotEmpty()) items.add(GroupedPointSystem("", "", "", pointSystemList, isExpanded = true))

            else -> items.addAll(pointSystemList)
        }

        // Shown even when empty; the observer then reveals the no-data view.
        binding.rvPointSystem.adapter?.notifyDataSetChanged()
        binding.shimmerPointSystem.isVisible = false
        binding.rvPointSystem.isVisible = true
    }

    /**
     * On failure the list is shown with whatever items it held, and the no-data view keeps its
     * current visibility.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, retryCount: Int) {
        showToast(errorMessage)
        binding.shimmerPointSystem.isVisible = false
        binding.rvPointSystem.isVisible = true
    }

    override fun showSiteContent(resSiteContent: ResSiteContent) {
    }
}
