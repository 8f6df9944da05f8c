package com.galsavik.ds.compose.image

/**
 * <h1>Image Ratio<h1>
 * Specifies Ratio of width and height of Aspect Ratio
 */
enum class ImageRatio(private val key:Int,val value:Float){
	// Square
    ROUND(0,1f),
	// Square
	SQUARE(0,1f),

    // Horizontal images
    HORIZONTAL_4_3(1,4f/3f),
    HORIZONTAL_5_4(1,5f/4f),
    HORIZONTAL_16_9(1,16f/9f),

    // Vertical Images
    VERTICAL_3_4(1,3f/4f),
    VERTICAL_4_5(1,4f/5f),
    VERTICAL_9_16(1,9f/16f)

	;

    companion object {
        private val keyMap = ImageRatio.values().associateBy {
            it.key
        }
        /**
         * ROUND and SQUARE share 1f. associateBy keeps the last one, so 1f maps to SQUARE.
         */
        private val valueMap = ImageRatio.values().associateBy {
            it.value
        }

        /**
         * The lookup needs an exact Float match, for example 4f/3f. Null or other values yield
         * SQUARE.
         */
        fun fromValue(ratio:Float?) = valueMap[ratio] ?: SQUARE
    }

}
