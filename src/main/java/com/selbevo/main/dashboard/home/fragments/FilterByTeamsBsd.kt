/*
 * Shows a bottom sheet where the user picks a team filter for a match: the first team, the second
 * team, or both. It reads a MatchModel from its arguments and fills three rows with names. Each
 * row's radio button is checked only if it matches selectedOption. Tapping a row or checking its
 * radio button reports that row's option through onOptionSelect and dismisses the sheet. Callers
 * must set selectedOption before onActivityCreated runs, because it is read only there.
 */
package com.selbevo.main.dashboard.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.selbevo.R
import com.selbevo.api.model.home.MatchModel
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.FragFilterByTeamsBsdBinding
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct.SelectedFilterOption

class FilterByTeamsBsd : BaseBottomSheetDialog() {

    lateinit var binding: FragFilterByTeamsBsdBinding
    /**
     * Never written inside this class, so picking a row does not update it; it only decides the
     * initial check state.
     */
    var selectedOption = SelectedFilterOption.BOTH
    /**
     * Defaults to a no-op, so without a callback a selection just dismisses the sheet.
     */
    var onOptionSelect: (SelectedFilterOption) -> Unit = {}
    var match: MatchModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragFilterByTeamsBsdBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments must hold a MatchModel under key "84"; the cast is to a non-null type, so a
        // missing value throws here.
        match = arguments?.getSerializable("84") as MatchModel

        with(binding) {
            with(teamFirstRow) {
                teamName.text = match?.teamA?.teamShortName
                teams.text = match?.teamA?.teamName
                radioButton.isChecked = selectedOption == SelectedFilterOption.TEAM_A
            }
            with(teamSecondRow) {
                teamName.text = match?.teamB?.teamShortName
                teams.text = match?.teamB?.teamName
                radioButton.isChecked = selectedOption == SelectedFilterOption.TEAM_B
            }

            with(teamThirdRow) {
                teamName.text = getString(R.string.both)
                teams.text = getString(R.string.both_teams)
                radioButton.isChecked = selectedOption == SelectedFilterOption.BOTH
            }
            // Listeners are attached after the initial isChecked values are set, so pre-checking a
            // row does not fire performClick and dismiss the sheet at once.
            listeners()
        }
    }

    fun listeners() {
        with(binding) {
            // Checking a radio button is treated like a click on its row
            teamFirstRow.radioButton.setOnCheckedChangeListener(::onTeamACheckedChanged)
            teamSecondRow.radioButton.setOnCheckedChangeListener(::onTeamBCheckedChanged)
            teamThirdRow.radioButton.setOnCheckedChangeListener(::onBothCheckedChanged)

            close.setOnClickListener(::onCloseClick)
            teamFirstRow.root.setOnClickListener(::onTeamAClick)
            teamSecondRow.root.setOnClickListener(::onTeamBClick)
            teamThirdRow.root.setOnClickListener(::onBothClick)
        }
    }

    /**
     * Each row handler reports its own fixed option, not selectedOption, and then closes the
     * sheet.
     */
    private fun onBothClick(view: View) {
        onOptionSelect(SelectedFilterOption.BOTH)
        dismiss()
    }

    private fun onBothCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.teamThirdRow.root.performClick()
    }

    private fun onTeamBClick(view: View) {
        onOptionSelect(SelectedFilterOption.TEAM_B)
        dismiss()
    }

    private fun onTeamBCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.teamSecondRow.root.performClick()
    }

    private fun onTeamAClick(view: View) {
        onOptionSelect(SelectedFilterOption.TEAM_A)
        dismiss()
    }

    private fun onTeamACheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.teamFirstRow.root.performClick()
    }

    /**
     * Dismisses without calling onOptionSelect, so no option is reported.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

}
