/*
 * Element with a required subtitle and optional label, description, price and a FentezoButton used
 * as delivery info; it also serves as an ImageSource.
 */
package fentezo.container

import app.pelrevex.FentezoButton

class SimpleElement(
    val label: String?,
    val subtitle: String,
    val description: String?,
    val price: String?,
    val deliveryInfo: FentezoButton?,
) : ImageSource
