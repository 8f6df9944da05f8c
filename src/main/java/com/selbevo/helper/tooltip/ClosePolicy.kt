package com.selbevo.helper.tooltip

/**
 * When a tooltip closes: a touch inside it (INSIDE), a touch outside it (OUTSIDE), and whether that
 * touch is consumed (CONSUME). The flags are bits.
 */
class ClosePolicy(val flags: Int) {
    val inside: Boolean get() = flags and INSIDE != 0
    val outside: Boolean get() = flags and OUTSIDE != 0
    val consume: Boolean get() = flags and CONSUME != 0

    class Builder {
        var flags = INSIDE or OUTSIDE

        fun inside(value: Boolean) = apply { flags = if (value) flags or INSIDE else flags and INSIDE.inv() }
        fun outside(value: Boolean) = apply { flags = if (value) flags or OUTSIDE else flags and OUTSIDE.inv() }
        fun consume(value: Boolean) = apply { flags = if (value) flags or CONSUME else flags and CONSUME.inv() }
        fun build() = ClosePolicy(flags)
    }

    companion object {
        const val INSIDE = 1
        const val CONSUME = 2
        const val OUTSIDE = 4
    }
}
