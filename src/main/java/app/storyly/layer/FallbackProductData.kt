/*
 * Wraps an optional, mutable list of products; when input omits products the list stays null
 * rather than empty.
 */
package app.storyly.layer

import kotlinx.serialization.Serializable

/**
 * FallbackProductData
 * @property products List<StorylyProduct>?
 */
@Serializable
internal data class FallbackProductData(
    var products: List<StorylyProduct>? = null,
) {
    override fun toString(): String {
        return "FallbackProductData(products=$products)"
    }
}
