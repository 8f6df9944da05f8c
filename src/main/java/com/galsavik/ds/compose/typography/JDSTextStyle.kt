package com.galsavik.ds.compose.typography

import androidx.compose.ui.text.TextStyle

class JDSTextStyle {
    /**
     * Must be assigned before any read, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var textStyle: TextStyle
}
