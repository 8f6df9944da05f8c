package com.galsavik.ds.compose.modal

/**
 * HeaderAlignment : Enum used to align a dialog header to the left, center or right
 *
 * [LEFT] accepts "left"
 * [CENTER] accepts "center"
 * [RIGHT] accepts "right"
 */
enum class HeaderAlignment(private val key:Int, private var value:String){
    LEFT(0,"left"),
    CENTER(0,"center"),
    RIGHT(1,"right");

    companion object {
        private val byKey = HeaderAlignment.values().associateBy { it.key }
        /**
         * The value strings are distinct, so this map holds one entry for each alignment.
         */
        private val byValue = HeaderAlignment.values().associateBy { it.value }
    }
}
