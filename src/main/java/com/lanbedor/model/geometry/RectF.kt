/*
 * An immutable float rectangle given by its edges, with size and aspect-ratio helpers.
 */
package com.lanbedor.model.geometry

import androidx.annotation.Keep

@Keep
data class RectF(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    fun width() = right - left

    fun height() = bottom - top

    /**
     * Divides width by height, so the edges 0, 0, 200, 100 give 2.0; a zero height gives infinity
     * or NaN.
     */
    fun ratio() = width() / height()
}
