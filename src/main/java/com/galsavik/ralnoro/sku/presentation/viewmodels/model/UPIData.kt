package com.galsavik.ralnoro.sku.presentation.viewmodels.model

data class UPIData(
    val data: String
)
