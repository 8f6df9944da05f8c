/*
 * Describes a clickable header icon whose optional badge text sits in Compose state, so changing
 * it can update what shows the badge. Equality, hashing and toString all use the same four fields,
 * including the click lambda and the state object, each compared with its own equals.
 */
package com.galsavik.ds.compose.header.data

import androidx.compose.runtime.MutableState

class IconLink {
    /**
     * Reading an unassigned lateinit property throws, so icon, onClick and accessibility must be
     * set before equals, hashCode or toString runs.
     */
    lateinit var icon: Any
    lateinit var onClick: () -> Unit
    var badgeValue : MutableState<String>? = null
    lateinit var accessibility: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconLink) return false

        if (icon != other.icon) return false
        if (onClick != other.onClick) return false
        if (badgeValue != other.badgeValue) return false
        if (accessibility != other.accessibility) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + onClick.hashCode()
        // A null badge adds 0, so an icon without a badge still hashes.
        result = 31 * result + (badgeValue?.hashCode() ?: 0)
        result = 31 * result + accessibility.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconLink(icon=$icon, onClick=$onClick, badgeValue=$badgeValue, accessibility=$accessibility)"
    }
}
