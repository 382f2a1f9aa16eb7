package hashing

/** Steps of a hand-written hashCode. */
object HashUtils {
    /** Adds [value]'s hash to [hash] and multiplies by [multiplier], as the next field of a 31-based hash. */
    fun combine(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
