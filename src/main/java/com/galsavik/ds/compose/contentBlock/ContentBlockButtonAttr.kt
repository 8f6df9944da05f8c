package com.galsavik.ds.compose.contentBlock

/**
 * For adding button in content block with onClick action
 * @param onClick action to perform onclick
 * @param buttonText text to show in button
 */
data class ContentBlockButtonAttr(val onClick: () -> Unit, val buttonText: String)
