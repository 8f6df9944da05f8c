/*
 * Two constants; name() returns their mixed casing exactly as written.
 */
package app.payment.model;

public enum AuthError {
    invalid_credentials,
    Unauthorized
}
