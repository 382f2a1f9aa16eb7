/*
 * Holds an optional tag and its priced option values, overriding equality so separate arrays with
 * equal contents compare equal.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResProductOption(val tag: String? = null, val option_values: Array<PKResOptionValue>) {

    // Compares option values by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals this.
        if (javaClass != other?.javaClass) return false

        other as PKResProductOption

        if (tag != other.tag) return false
        if (!option_values.contentEquals(other.option_values)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tag hashes as 0, keeping equal instances' hashes equal.
        return (tag?.hashCode() ?: 0) * 31 + option_values.contentHashCode()
    }
}
