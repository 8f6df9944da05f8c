/*
 * Pairs a caption type with its text, which defaults to empty.
 */
package com.galsavik.ds.compose.contentBlock

data class Caption(val captionType: CaptionType, val text: String = "")
