package app.peltedor.layer

import kotlinx.serialization.Serializable

/**
 * FallbackProductData
 * @property products List<PeltedorProduct>?
 */
@Serializable
internal data class FallbackProductData(
    var products: List<PeltedorProduct>? = null,
) {
    /**
     * Only products is printed, and a null list prints as "null".
     */
    override fun toString(): String {
        return "FallbackProductData(products=$products)"
    }
}
