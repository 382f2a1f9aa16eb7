package hashing

object HashUtils {
    /** One step of a generated hashCode: adds [value]'s hash to [accumulated], then multiplies. */
    fun combine(accumulated: Int, multiplier: Int, value: Any?): Int = (accumulated + (value?.hashCode() ?: 0)) * multiplier
}
