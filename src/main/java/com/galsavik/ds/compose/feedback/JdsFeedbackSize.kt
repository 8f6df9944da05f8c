/*
 * Defines the two feedback sizes, each with a private key and name.
 */
package com.galsavik.ds.compose.feedback

enum class JdsFeedbackSize(private val key: Int, private val value: String) {
    LARGE(0, "large"),
    SMALL(1, "small");

    companion object
}
