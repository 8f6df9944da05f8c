package com.galsavik.jiogamestore.appEconomyBridge.chatBridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galsavik.jiogames.R

class FragmentA : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_a, container, false)
    }
    /**
     * Holds views by id with strong references, so it has to be emptied once the fragment's view
     * is destroyed or those views stay reachable.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    // Clears the cached views
    fun clearViews() {
        viewCache.clear()
    }
    // Override onDestroyView to release views
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the map to release view resources
        clearViews()
    }
}
