/*
 * A mutable entry view of position index in a d_2: the key is read from its a array, the value
 * from its b array, and writes go straight into b.
 */
package util.map

import Yg.d_2

class MapEntry(private val map: d_2, private val index: Int) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any?
        get() = map.a[index]

    override val value: Any?
        get() = map.b!![index]

    /**
     * Calls map.e() first, creates b with the length of a if it is still null, then replaces the
     * slot and returns the previous value.
     */
    override fun setValue(newValue: Any?): Any? {
        map.e()
        var values: Array<Any?>? = map.b
        if (values == null) {
            val size = map.a.size
            require(size >= 0) { "capacity must be non-negative." }
            values = arrayOfNulls(size)
            map.b = values
        }
        val result = values[index]
        values[index] = newValue
        return result
    }

    /**
     * Matches any Map.Entry with equal key and value, not only another MapEntry.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Map.Entry<*, *>) {
            if (other.key == key && other.value == value) return true
        }
        return false
    }


    override fun hashCode(): Int {
        return ((key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
