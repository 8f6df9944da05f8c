package com.galsavik.ds.compose.badges

/**
 * Enum class to handle the type of Badge.
 * This indicates the specific Style property, positioning of Label and Icon
 * in the Badges Component.
 *
 * @param key A unique identifier for each Badge Kind.
 * @param value Displays the specific Badge Kind string value.
 * */
public enum class BadgeKind(private val key: Int, private val value: String) {
    /**
     * Indicates Normal Badge Kind.
     * Easy to set both Label and Icon as needed within the Badge.
     * Provides a simple, clean appearance.
     * */
    NORMAL(1, "normal"),

    /**
     * Indicates Service Badge Kind.
     * Features a colored background, positions the Icon before the Text, and uses
     * custom padding values.
     * Allows to provide an Icon, but does not have a provision to provide custom padding or customize
     * Icon size or Text size.
     * */
    SERVICE(2, "service");

    /**
     * The empty companion object lets callers add extension functions and constants on BadgeKind
     * itself.
     */
    public companion object {}
}
