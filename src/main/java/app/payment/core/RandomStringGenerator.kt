/*
 * Builds an ID from 17 random letters or digits 1 to 9, followed by the current epoch
 * milliseconds.
 */
package app.payment.core

object RandomStringGenerator {
    fun generateRandomId(): String {
        val charPool = ('A'..'Z') + ('a'..'z') + (1..9)
        val randomAlphaNumericString =
            (1..17).map {
                charPool.random()
            }.joinToString("")
        return randomAlphaNumericString + "${System.currentTimeMillis()}"
    }
}
