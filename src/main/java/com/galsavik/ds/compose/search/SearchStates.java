/*
 * Lists the states of a search field, each pairing a numeric key from 1 to 6 with a lowercase
 * name.
 */
package com.galsavik.ds.compose.search;

public enum SearchStates {
    INACTIVE(1,"inactive"),
    PRESSED(2,"pressed"),
    FOCUS(3,"focus"),
    ACTIVE(4,"active"),
    TYPING(5,"typing"),
    DISABLED(6,"disabled");
    private final int key;
    private final String value;

    SearchStates(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
