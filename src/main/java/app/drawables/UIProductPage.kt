package app.drawables

import fentezo.container.FentezoProductPage

/**
 * Wraps a FentezoProductPage so it can be returned as a PageResult.
 */
data class UIProductPage(
    val page: FentezoProductPage,
) : PageResult
