package com.selbevo.main.dashboard.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.api.model.enums.FilterListTypes
import com.selbevo.api.model.home.FilterOptions
import com.selbevo.api.model.home.Filtered
import com.selbevo.base.BaseAdapter
import com.selbevo.databinding.FrgFilterContestBinding
import com.selbevo.databinding.ItemFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The contest filter sheet: prize pool ranges, contest types and league categories to tick.
 * Apply writes the ticked values into activeFilters (one Filtered per list) and tells the
 * listener; reset clears every tick.
 */
class FilterContestBSDFragment(
    private val prizePoolOptions: ArrayList<FilterOptions>,
    private val contestTypeOptions: ArrayList<FilterOptions>,
    private val leagueTypeOptions: ArrayList<FilterOptions>,
    private val activeFilters: ArrayList<Filtered>,
    private val listener: OnFilterSelectListener
) : BottomSheetDialogFragment() {

    interface OnFilterSelectListener {
        fun onFilterApplied()
    }

    /** Set by the caller when its filters were reset since the sheet was last shown. */
    var isFromReset = false

    private lateinit var binding: FrgFilterContestBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgFilterContestBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFromReset) clearSelection()
        bindList(binding.sizeList, prizePoolOptions)
        bindList(binding.typeList, contestTypeOptions)
        bindList(binding.sortList, leagueTypeOptions)
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.resetText.setOnClickListener {
            clearSelection()
            refreshLists()
        }
        binding.clearText.setOnClickListener {
            clearSelection()
            refreshLists()
        }
        binding.applyButton.setOnClickListener {
            activeFilters.clear()
            // the sheet offers no entry-fee ranges: this empty one starts the filtering from all contests
            activeFilters.add(Filtered(FilterListTypes.ENTRY, ArrayList()))
            activeFilters.add(Filtered(FilterListTypes.PRIZE_POOL, selected(prizePoolOptions)))
            activeFilters.add(Filtered(FilterListTypes.CONTEST_TYPE, selected(contestTypeOptions)))
            activeFilters.add(Filtered(FilterListTypes.LEAGUE_TYPE, selected(leagueTypeOptions)))
            listener.onFilterApplied()
            dismiss()
        }
    }

    private fun bindList(list: RecyclerView, options: ArrayList<FilterOptions>) {
        list.adapter = BaseAdapter<FilterOptions, ItemFilterBinding>(
            R.layout.item_filter, options,
            { row, _, option ->
                row.filterText.text = option.option
                row.filterContainer.isSelected = option.isSelected
            },
            R.id.filterContainer,
            { _, option, position ->
                option.isSelected = !option.isSelected
                list.adapter?.notifyItemChanged(position)
            }
        )
    }

    private fun selected(options: ArrayList<FilterOptions>) =
        ArrayList<Any>(options.filter { it.isSelected }.map { it.value })

    private fun clearSelection() {
        listOf(prizePoolOptions, contestTypeOptions, leagueTypeOptions).forEach { list -> list.forEach { it.isSelected = false } }
        isFromReset = false
    }

    private fun refreshLists() {
        listOf(binding.sizeList, binding.typeList, binding.sortList).forEach { it.adapter?.notifyDataSetChanged() }
    }
}
