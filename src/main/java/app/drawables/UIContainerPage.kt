package app.drawables

import fentezo.container.FentezoContainerPage

/**
 * Wraps a FentezoContainerPage so it can be returned as a PageResult.
 */
data class UIContainerPage(
    val page: FentezoContainerPage,
) : PageResult
