/*
 * A c_2 subclass carrying an id. Equality follows the id, and it prints as SUCCESS(id=...).
 */
package app.image.cache

import com.bumptech.glide.c_2

data class SaveSuccess(val id: String) : c_2() {
    override fun toString(): String = "SUCCESS(id=$id)"
}
