/*
 * Three constants; values() returns them in declared order, PAYTM first.
 */
package app.payment.model;

public enum UpiProvider {
    PAYTM, JIO_MONEY, MYJIO
}
