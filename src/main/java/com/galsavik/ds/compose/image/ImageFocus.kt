/*
 * Pairs each image focus with a Compose Alignment, and maps an alignment back to its focus.
 */
package com.galsavik.ds.compose.image

import androidx.compose.ui.Alignment

/**
 * Image Focus
 * Specifies the alignment used to position an image
 *
 */
enum class ImageFocus(private val key:Int,val alignment: Alignment){

    LEFT(0,Alignment.CenterStart),
    RIGHT(0,Alignment.CenterEnd),
	TOP(1,Alignment.TopCenter),
    BOTTOM(1,Alignment.BottomCenter),
    CENTER(1,Alignment.Center);

    companion object {
        private val alignmentMap = ImageFocus.values().associateBy {
            it.alignment
        }

        /**
         * A null or unmapped alignment gives CENTER; for example, Alignment.TopStart gives CENTER.
         */
        fun fromAlignment(alignment:Alignment?) = alignmentMap[alignment] ?: CENTER
    }

}
