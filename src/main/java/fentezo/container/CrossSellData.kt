/*
 * Groups a titled and subtitled list of cross-sell products, which may be empty.
 */
package fentezo.container

data class CrossSellData(
    val title: String,
    val subtitle: String,
    val products: List<CrossSellProduct>,
)
