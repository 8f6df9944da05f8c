/*
 * Declares an empty final class that holds no state or methods.
 */
package app.client.sdk.ui.extra.detail.placeholder;

public final class DetailPlaceholder {}
