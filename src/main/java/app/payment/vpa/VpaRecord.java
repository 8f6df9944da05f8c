/*
 * Final class with no fields, constructors or methods declared.
 */
package app.payment.vpa;

public final class VpaRecord { }
