/*
 * Empty final class that declares no fields or methods.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel;

public final class PaymentModesResponse {}
