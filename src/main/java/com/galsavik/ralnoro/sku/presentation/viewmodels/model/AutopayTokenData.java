package com.galsavik.ralnoro.sku.presentation.viewmodels.model;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public final class AutopayTokenData {
}
