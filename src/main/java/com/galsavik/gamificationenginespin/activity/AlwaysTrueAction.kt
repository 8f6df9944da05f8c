package com.galsavik.gamificationenginespin.activity

/**
 * Action that always returns true.
 */
internal object AlwaysTrueAction : () -> Boolean {
    /**
     * Fills a () -> Boolean slot whose answer is always yes.
     */
    override fun invoke(): Boolean = true
}
