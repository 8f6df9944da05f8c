/*
 * Base bottom sheet that applies one dialog style and resets the font scale of its activity in
 * both `onCreate` and `onResume`. `apiCall` is resolved lazily from this fragment's
 * `ScopeResolver` scope. The companion helper adds a child fragment into a container of the sheet.
 */
package com.selbevo.base

import android.os.Bundle
import com.selbevo.R
import com.selbevo.api.ApiCall
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.helper.util.resetFontScale
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * A `Lazy` held as a value rather than a delegate, so callers read `.value`; `NONE` mode has
     * no locking, so read it from one thread only.
     */
    val apiCall = lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get<ApiCall>() }

    companion object {

        @JvmStatic
        fun showChildFragment(frag: BaseBottomSheetDialog, childFrag: BaseFrag<*>, layoutId: Int, addToBackStack: Boolean) {
            try {
                // Returns early when the activity is finishing or the child is already added, so
                // the same fragment is not added twice.
                if (frag.requireActivity().isFinishing || childFrag.isAdded) return
                val activity = frag.requireActivity()
                activity.hideKeyboard()
                val transaction = frag.childFragmentManager.beginTransaction()
                // The class's simple name is both the back-stack entry name and the fragment tag.
                val screen = childFrag.javaClass.simpleName
                if (addToBackStack) transaction.addToBackStack(screen)
                transaction.add(
                    layoutId,
                    childFrag, screen
                ).commit()
                // Runs the commit at once, so the child is attached before this method returns.
                frag.childFragmentManager.executePendingTransactions()
            } catch (e: Exception) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.a)

        try {
            val activity = requireActivity()
            val config = resources.configuration
            activity.resetFontScale(config)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Final: the font scale is reset before `super.onResume`.
     */
    final override fun onResume() {

        try {
            val activity = requireActivity()
            val config = resources.configuration
            activity.resetFontScale(config)
        } catch (e: java.lang.Exception) {

        }
        super.onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // State is written into outState.
        super.onSaveInstanceState(outState)
    }
}
