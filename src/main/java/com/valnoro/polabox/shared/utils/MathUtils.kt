package com.valnoro.polabox.shared.utils

import kotlin.math.roundToInt

object MathUtils {
    /** The nearest whole number, halves rounded up: 12.5 gives 13. */
    fun round(value: Float): Int = value.roundToInt()
}
