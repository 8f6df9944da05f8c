/*
 * Shows the alias layout as a Material bottom sheet. onCreateView inflates the generated view
 * binding and returns its root as the sheet's content, while onViewCreated adds nothing beyond the
 * default behaviour.
 */
package com.galsavik.gamificationengine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.gamificationengine.databinding.AliasFragmentBinding

class AliasBSFragment : BottomSheetDialogFragment() {
    private val tag = "AliasBSFragment"

    /** View Binding instance for this fragment.*/
    private var _binding: AliasFragmentBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = AliasFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
