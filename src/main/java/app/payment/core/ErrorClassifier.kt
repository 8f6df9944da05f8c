/*
 * Sorts backend error strings into fatal and retryable groups by case-insensitive prefix match
 * against fixed codes and messages. A null code falls into neither group.
 */
package app.payment.core

internal object ErrorClassifier {

    /**
     * Each prefix covers more than one code: "400.6" also accepts "400.61", "500.6" accepts
     * "500.60", and "500.42" accepts "500.420".
     */
    fun isFatalError(errorCode: String?): Boolean {
        return errorCode?.startsWith("500.42", ignoreCase = true) == true ||
                errorCode?.startsWith("RPSL vault error", ignoreCase = true) == true ||
                errorCode?.startsWith("Payment Instrument not exist for this user", ignoreCase = true) == true ||
                errorCode?.startsWith("500.46", ignoreCase = true) == true ||
                errorCode?.startsWith("500.52", ignoreCase = true) == true ||
                errorCode?.startsWith("500.53", ignoreCase = true) == true ||
                errorCode?.startsWith("500.54", ignoreCase = true) == true ||
                errorCode?.startsWith("400.80", ignoreCase = true) == true ||
                errorCode?.startsWith("400.81", ignoreCase = true) == true ||
                errorCode?.startsWith("400.83", ignoreCase = true) == true ||
                errorCode?.startsWith("VPA Does not Exists", ignoreCase = true) == true ||
                errorCode?.startsWith("400.6", ignoreCase = true) == true ||
                errorCode?.startsWith("500.6", ignoreCase = true) == true ||
                errorCode?.startsWith("500.26", ignoreCase = true) == true ||
                errorCode?.startsWith("400.97", ignoreCase = true) == true
    }

    /**
     * "500.46" is in both lists, so a code with that prefix is both fatal and retryable, and the
     * order in which the caller checks decides how it is handled.
     */
    fun isRetryableError(errorCode: String?): Boolean {
        return errorCode?.startsWith("500.46", ignoreCase = true) == true ||
                errorCode?.startsWith("500.47", ignoreCase = true) == true ||
                errorCode?.startsWith("500.51", ignoreCase = true) == true
    }

}
