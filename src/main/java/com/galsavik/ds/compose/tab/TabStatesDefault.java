/*
 * Names the two default tab states, each with a numeric key (1 and 4) and a lowercase name.
 */
package com.galsavik.ds.compose.tab;

public enum TabStatesDefault {
    NORMAL(1,"normal"),
    ACTIVE(4,"active");

    private final int key;
    private final String value;

    TabStatesDefault(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
