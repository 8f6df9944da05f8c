/*
 * Empty final class; only the implicit default constructor exists.
 */
package app.payment.vpa;

public final class VpaSummary { }
