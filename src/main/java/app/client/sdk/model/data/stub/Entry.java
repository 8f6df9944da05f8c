/*
 * Declares an empty final class that holds no state or behavior.
 */
package app.client.sdk.model.data.stub;

public final class Entry {}
