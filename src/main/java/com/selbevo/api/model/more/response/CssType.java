/*
 * Two style kinds, each tied to the lowercase string that getType returns.
 */
package com.selbevo.api.model.more.response;

public enum CssType {
    Common("common"),
    Condition("condition");

    private final String type;

    private CssType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
