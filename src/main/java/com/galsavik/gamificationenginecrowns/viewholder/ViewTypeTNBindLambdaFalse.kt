/*
 * Stateless callback that returns false each time it is invoked.
 */
package com.galsavik.gamificationenginecrowns.viewholder

internal object ViewTypeTNBindLambdaFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
