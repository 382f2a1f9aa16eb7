/*
 * An option identified by a tag and an optional value.
 */
package com.lanbedor.apis.lanbedor.reqs

open class PKOptionParent(val tag: String, val value: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as PKOptionParent

        if (tag != other.tag) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // A null value adds 0 to the hash.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
