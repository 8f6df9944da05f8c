package com.galsavik.ds.compose.search

// Default value change handler that does nothing with the new value.
internal object IgnoreValueChange : (String) -> Unit {
    override fun invoke(value: String) {
        ignoreValue(value)
    }

    /**
     * The empty body discards any string, including an empty one.
     */
    private fun ignoreValue(value: String) {}
}
