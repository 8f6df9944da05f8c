package com.selbevo;

// Concatenates a prefix with the string form of a value
public final class StringAppender {
    /**
     * A null value appends "null", and a null prefix throws. For example, ("id=", 5) gives "id=5".
     */
    public static String append(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
