/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.client.sdk.ui.common.placeholder;

public final class Placeholder {}
