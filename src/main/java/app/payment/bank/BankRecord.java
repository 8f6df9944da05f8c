/*
 * Empty final class named BankRecord, with no declared fields or methods.
 */
package app.payment.bank;

public final class BankRecord { }
