package com.galsavik.ds.compose.inputField

/**
 * Enum class used to handle all the input field states
 *
 * @property key : States to identify the component state
 * @property value : Label for the different input filed state
 */
enum class ComponentState(private val key: Int, private var value: String) {
    Clear(0, "none"),
    Success(1, "success"),
    Error(2, "error"),
    Warning(3, "warning");

    companion object {
        /**
         * associateBy keeps the last constant for a repeated key; keys and labels here are
         * distinct, so none is lost.
         */
        private val keyMap = values().associateBy(ComponentState::key)
        private val valueMap = values().associateBy(ComponentState::value)
    }
}
