/*
 * A stateless c_2 subclass. All WriteFailure instances are equal, and its constant hashCode stays
 * consistent with that equality.
 */
package app.image.cache

import com.bumptech.glide.c_2

class WriteFailure : c_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is WriteFailure
    }

    override fun hashCode(): Int = 937881358

    override fun toString(): String = "FAILURE(message=Failure to write on disk)"
}
