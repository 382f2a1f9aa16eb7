/*
 * Custom price input state: the entered text and its error message, plus Int minimum, maximum and
 * maximum length.
 */
package fentezo.container

data class CustomPrice(
    val inputPrice: String,
    val priceError: String,
    val minPrice: Int,
    val maxPrice: Int,
    val maxLength: Int
)
