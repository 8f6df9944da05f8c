/*
 * Holds one mutable consent object; @Keep stops code shrinking from removing or renaming it.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

import androidx.annotation.Keep

@Keep
data class ConsentDetails(
    var consent: com.galsavik.ralnoro.authentication.data.network.responsemodel.Consent
)
