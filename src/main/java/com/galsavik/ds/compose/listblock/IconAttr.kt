/*
 * Bundles the four JDSIcon arguments that PrefixIconProvider forwards; none has a default, so all
 * must be given.
 */
package com.galsavik.ds.compose.listblock

import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize

data class IconAttr(
    val iconData: Any?,
    val size: IconSize,
    val color: IconColor,
    val kind: IconKind,
)
