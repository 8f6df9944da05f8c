package com.galsavik.ds.compose.inputField

/**
 * Input types for the text field.
 *
 * @property key : Key values for the specific input type States
 * @property value : Value for the different keyboard input type fields.
 *
 */
enum class InputType(private val key: Int, private var value: String) {
    Default(0, "text"),
    Number(1, "number"),
    Email(2, "email"),
    Password(3, "password");

    companion object {
        /**
         * Keys 0 to 3 and labels are unique, so each map holds exactly one constant per entry.
         */
        private val keyMap = values().associateBy(InputType::key)
        private val valueMap = values().associateBy(InputType::value)
    }
}
