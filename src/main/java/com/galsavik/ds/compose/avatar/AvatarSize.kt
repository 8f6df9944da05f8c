/*
 * Each avatar size carries its Dp dimension; the avatar uses that value for both its width and
 * height and its corner radius.
 */
package com.galsavik.ds.compose.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarSize(private val key: Int,  val value: Dp) {
    xSmall(key=1, value=24.dp),
    Small(key=2, value=32.dp),
    Medium(key=3, value=40.dp),
    Large(key=4, value=48.dp),
    xLarge(key=5, value=56.dp),
    xxLarge(key=6, value=120.dp);

    companion object
}
