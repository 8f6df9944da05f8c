/*
 * Maps ten padding sizes, keyed 1 to 10, to dimension resource ids. JDSDivider resolves each id
 * with dimensionResource.
 */
package com.galsavik.ds.compose.divider

import com.galsavik.ds.compose.R

enum class DividerPadding(private val key: Int, private val value: Int) {
    XXS(1, R.dimen.divider_XXS_padding),
    XS(2, R.dimen.divider_XS_padding),
    S(3, R.dimen.divider_S_padding),
    BASE(4, R.dimen.divider_Base_padding),
    M(5, R.dimen.divider_M_padding),
    L(6, R.dimen.divider_L_padding),
    XL(7, R.dimen.divider_XL_padding),
    XXL(8, R.dimen.divider_XXL_padding),
    HUGE(9, R.dimen.divider_Huge_padding),
    MASSIVE(10, R.dimen.divider_Massive_padding);

    /**
     * Returns a resource id rather than a measurement, so it must be resolved inside a composable.
     */
    fun getValue(): Int = value

    companion object
}
