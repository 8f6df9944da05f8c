/*
 * Empty final class with no fields or methods.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel;

public final class PaymentModesRequest {}
