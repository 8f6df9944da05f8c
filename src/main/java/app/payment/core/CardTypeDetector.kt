/*
 * Maps a card number string to a brand name by testing digit patterns one after another in a
 * single when expression, returning the name of the first matching CardType constant. The result
 * is a String, not the enum, and a null or unmatched input yields the name of CardType.Unknown.
 */
package app.payment.core

import app.payment.model.CardType

object CardTypeDetector {
    // Patterns are checked in order; the first match decides the card type.
    fun detectCardType(cardNumber: String?): String {
        // Each branch uses contains, so a pattern matches anywhere in the input, and spaces
        // between digit groups do not stop a match. A null input makes every safe call yield null,
        // which never equals true, so it falls through to Unknown. ignoreCase has no effect on
        // these digit-only patterns.
        return when {
            cardNumber?.contains("600206", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("603123", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("603741", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("603845", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("622018", ignoreCase = true) == true -> CardType.Maestro.name
            // Longer patterns sit above the shorter ones they contain: 5081 2345 reaches this
            // RuPay branch before the shorter 50 Maestro branch below can match it.
            cardNumber?.contains("508", ignoreCase = true) == true -> CardType.RuPay.name
            cardNumber?.contains("530", ignoreCase = true) == true -> CardType.RuPay.name
            cardNumber?.contains("300", ignoreCase = true) == true -> CardType.Diners.name
            cardNumber?.contains("301", ignoreCase = true) == true -> CardType.Diners.name
            cardNumber?.contains("302", ignoreCase = true) == true -> CardType.Diners.name
            cardNumber?.contains("303", ignoreCase = true) == true -> CardType.Diners.name
            cardNumber?.contains("304", ignoreCase = true) == true -> CardType.Diners.name
            cardNumber?.contains("305", ignoreCase = true) == true -> CardType.Diners.name
            // Two-digit patterns are reached only when no six-digit or three-digit pattern above
            // matched; for 5012 3456 7890 1234 none do, so this returns Maestro.
            cardNumber?.contains("50", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("56", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("57", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("58", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("67", ignoreCase = true) == true -> CardType.Maestro.name
            cardNumber?.contains("51", ignoreCase = true) == true -> CardType.MasterCard.name // Mastercard starts with '51' to '55'
            cardNumber?.contains("52", ignoreCase = true) == true -> CardType.MasterCard.name // Mastercard starts with '51' to '55'
            cardNumber?.contains("53", ignoreCase = true) == true -> CardType.MasterCard.name // Mastercard starts with '51' to '55'
            cardNumber?.contains("54", ignoreCase = true) == true -> CardType.MasterCard.name // Mastercard starts with '51' to '55'
            cardNumber?.contains("55", ignoreCase = true) == true -> CardType.MasterCard.name // Mastercard starts with '51' to '55'
            cardNumber?.contains("22", ignoreCase = true) == true -> CardType.MasterCard.name
            cardNumber?.contains("23", ignoreCase = true) == true -> CardType.MasterCard.name
            cardNumber?.contains("24", ignoreCase = true) == true -> CardType.MasterCard.name
            cardNumber?.contains("25", ignoreCase = true) == true -> CardType.MasterCard.name
            cardNumber?.contains("26", ignoreCase = true) == true -> CardType.MasterCard.name
            cardNumber?.contains("27", ignoreCase = true) == true -> CardType.MasterCard.name
            cardNumber?.contains("34", ignoreCase = true) == true -> CardType.AmEx.name // American Express starts with 34 or 37
            cardNumber?.contains("37", ignoreCase = true) == true -> CardType.AmEx.name // American Express starts with 34 or 37
            cardNumber?.contains("36", ignoreCase = true) == true -> CardType.Diners.name // Diners starts with 36 or 38
            cardNumber?.contains("38", ignoreCase = true) == true -> CardType.Diners.name // Diners starts with 36 or 38
            // A single digit acts as a broad catch-all: 4111 1111 1111 1111 contains none of the
            // earlier patterns, so it is reported as Visa.
            cardNumber?.contains("4", ignoreCase = true) == true -> CardType.Visa.name // Visa starts with '4'
            // Reached only by inputs with no 4 anywhere, since the Visa test above takes every
            // input containing one.
            cardNumber?.contains("6", ignoreCase = true) == true -> CardType.RuPay.name
            cardNumber?.contains("8", ignoreCase = true) == true -> CardType.RuPay.name
            else -> CardType.Unknown.name
        }
    }
}
