package com.galsavik.ralnoro.core.enum_

/** The SKU's purchaseType: SUBO is a recurring subscription, anything else a one-time purchase. */
enum class PurchaseType {
    SUBO
}
