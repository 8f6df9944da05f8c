/*
 * Supplies a fragment's arguments Bundle when invoked, and throws IllegalStateException instead of
 * returning null when the fragment has none.
 */
package com.galsavik.ralnoro.process_transaction.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
