package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.home.FilterOptions

class PriceAboveFilter(private val priceRange: Double) : (FilterOptions) -> Boolean {
    override fun invoke(filter: FilterOptions): Boolean {
        // Only range options count; an option matches when its lower bound is above the given price
        return if (filter.value is Pair<*, *>) {
            // Strictly greater, so a range starting exactly at priceRange is excluded. Pair
            // elements must be Doubles.
            @Suppress("UNCHECKED_CAST")
            (filter.value as Pair<Double, Double>).first > priceRange
        } else {
            false
        }
    }
}
