package com.selbevo;

// Appends a string and a character to the builder and returns its content
public final class BuilderAppender {
    /**
     * This mutates the caller's builder, so the result also includes any earlier content.
     */
    public static String appendStringAndChar(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }
}
