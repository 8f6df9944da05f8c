/*
 * Pairs an image resource ID with a title; equals, hashCode and toString all use both fields.
 */
package app.payment.card.adapter

internal class IntroData(
    val imageRes: Int, // Resource ID for the intro image
    val title: String // Title for the intro screen
) {

    /**
     * For example, imageRes 5 and a title whose hash is 2 give 31 * 5 + 2 = 157.
     */
    override fun hashCode(): Int {
        var result = imageRes
        result = 31 * result + title.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroData) return false

        if (imageRes != other.imageRes) return false
        if (title != other.title) return false

        return true
    }

    override fun toString(): String {
        return "IntroData(introImage=$imageRes, title=$title)"
    }
}
