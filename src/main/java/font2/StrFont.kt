/*
 * A serializable font description made of a name, a source url with a default, and an optional
 * preloaded Typeface that is excluded from serialization.
 */
package font2

import android.graphics.Typeface
import hashing.HashUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * After deserialization, typeface is always null because it is transient and defaults to null, so
 * resolveFont has to load it through the FontLoader.
 */
@Serializable
class STRFont(
    val name: String? = null,
    val url: String = "https://fonts.gstatic.com/s/inter/v13/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf",
    @Transient val typeface: Typeface? = null,
) {
    /**
     * All three fields are compared, typeface included, so two fonts with the same name and url
     * but different loaded typefaces are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is STRFont) {
            return false
        }
        val font = other
        if (this.name != font.name) {
            return false
        }
        if (this.url != font.url) {
            return false
        }
        if (typeface != font.typeface) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes name and url through HashUtils and then adds the typeface's hash, using the same
        // three fields that equals compares.
        val hash = HashUtils.combine((name?.hashCode() ?: 0) * 31, 31, url)
        return hash + (typeface?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "STRFont(name=$name, url=$url, typeface=$typeface)"
    }

}
