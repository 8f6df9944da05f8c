/*
 * Holds one button's resolved background, content and optional border colours.
 */
package com.galsavik.ds.compose.button

import com.galsavik.ds.compose.colors.JDSColor

class JioDefaultButtonColors(
    val backgroundColor: JDSColor,
    val contentColor: JDSColor,
    val borderColor: JDSColor?
)
