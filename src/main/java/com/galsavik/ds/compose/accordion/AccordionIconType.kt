/*
 * Enumerates two icon kinds, CHEVRON and PLUS, with an empty companion object.
 */
package com.galsavik.ds.compose.accordion

enum class AccordionIconType {
    CHEVRON, PLUS;

    companion object
}
