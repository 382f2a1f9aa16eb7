/*
 * Holds a button's optional text and destination plus tracking properties, which the two-argument
 * constructor leaves empty.
 */
package app.pelrevex

import com.lanbedor.fentezo.router.Destination

data class FentezoButton(
    val text: String?,
    val destination: Destination?,
    val trackingProperties: Map<String, Any>
) {
    constructor(text: String?, destination: Destination?): this(text, destination, emptyMap())
}
