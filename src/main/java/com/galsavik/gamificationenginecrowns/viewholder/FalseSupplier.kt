package com.galsavik.gamificationenginecrowns.viewholder

/**
 * Boolean supplier that always returns false
 */
internal object FalseSupplier: () -> Boolean{
    /**
     * Stateless singleton, so one instance can be shared by every caller.
     */
    override fun invoke() = false
}
