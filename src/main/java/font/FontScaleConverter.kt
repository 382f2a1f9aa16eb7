package font

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaler
import emoji.PreferencesStore

/**
 * Converts between sp and dp values by interpolating between the given pairs of values.
 */
class FontScaleConverter(
    /** The font sizes in S-Pixels. Must have the same length as [toDpValues]. */
    val fromSpValues: FloatArray,
    /** The font sizes in D-Pixels. Must have the same length as [fromSpValues]. */
    val toDpValues: FloatArray,
) : FontScaler {

    /**
     * Mismatched or empty tables fail here with IllegalArgumentException rather than at conversion
     * time.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(
        dpValue: Float
    ): Float = PreferencesStore.interpolate(dpValue, toDpValues, fromSpValues)

    override fun convertSpToDp(
        spValue: Float
    ): Float = PreferencesStore.interpolate(spValue, fromSpValues, toDpValues)

    /**
     * Arrays compare by identity, so equality is defined by array contents: converters built from
     * equal tables are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Content-based hashing keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String =
        "FontScaleConverter{" +
            "fromSpValues=${fromSpValues.contentToString()}, " +
            "toDpValues=${toDpValues.contentToString()}" +
            "}"
}
