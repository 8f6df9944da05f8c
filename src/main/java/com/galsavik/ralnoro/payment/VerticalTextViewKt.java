/*
 * Empty final class with no fields or methods.
 */
package com.galsavik.ralnoro.payment;

public final class VerticalTextViewKt {}
