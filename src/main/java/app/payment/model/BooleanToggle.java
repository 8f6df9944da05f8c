/*
 * Two-constant enum, TRUE and FALSE, distinct from the primitive boolean.
 */
package app.payment.model;

public enum BooleanToggle {
    TRUE, FALSE
}
