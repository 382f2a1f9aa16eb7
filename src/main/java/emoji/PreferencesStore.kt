package emoji

import kotlin.math.abs
import kotlin.math.sign

object PreferencesStore {
    /**
     * Maps [value] from the table [from] to the table [to] (both ascending, same length) by linear
     * interpolation between the two nearest entries. Below the first entry it interpolates from
     * (0, 0); past the last it keeps the last entry's ratio. Negative values map like their
     * absolute value, with the sign kept.
     */
    fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float {
        val magnitude = abs(value)
        val index = from.binarySearch(magnitude)
        if (index >= 0) {
            return value.sign * to[index]
        }
        val upper = -(index + 1)
        if (upper >= from.size) {
            val last = from.size - 1
            return if (to[last] == 0f) 0f else value * (to[last] / from[last])
        }
        val startX = if (upper == 0) 0f else from[upper - 1]
        val startY = if (upper == 0) 0f else to[upper - 1]
        val fraction = (magnitude - startX) / (from[upper] - startX)
        return value.sign * (startY + (to[upper] - startY) * fraction)
    }
}
