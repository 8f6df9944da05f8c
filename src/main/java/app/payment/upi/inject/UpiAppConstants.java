package app.payment.upi.inject;

/**
 * Declares no members, so every reference carries no state.
 */
public final class UpiAppConstants {
}
