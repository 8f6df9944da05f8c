/*
 * Result of a VPA check: numeric code, optional message and VPA, and a validity flag.
 */
package app.payment.model2

data class ValidateVpaDomainModel (
    val code : Double,
    val message: String?,
    val vpa : String?,
    val valid: Boolean
)
