/*
 * One cross-sell product; its title, image URL and destination are all non-null.
 */
package fentezo.container

import com.lanbedor.fentezo.router.Destination

data class CrossSellProduct(
    val title: String,
    val imageUrl: String,
    val destination: Destination,
)
