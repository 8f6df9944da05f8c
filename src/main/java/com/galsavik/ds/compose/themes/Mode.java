/*
 * Names the three theme modes, each exposed through getValue as its lowercase string.
 */
package com.galsavik.ds.compose.themes;

public enum Mode {
    LIGHT("light"),
    DARK("dark"),
    BOLD("bold");

    private final String value;

    Mode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
