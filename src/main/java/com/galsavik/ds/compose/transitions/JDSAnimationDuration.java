package com.galsavik.ds.compose.transitions;

/**
 * @param value Returns the duration of the Animation.
 */
public enum JDSAnimationDuration {
    /**
     * The int carries no unit; SLOW is exactly twice MEDIUM.
     */
    RAPID(300),
    MEDIUM(500),
    SLOW(1000);

    private final int value;

    JDSAnimationDuration(int value) {
        this.value = value;
    }


    public final int getValue() {
        return value;
    }
}
