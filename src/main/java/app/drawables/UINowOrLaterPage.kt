/*
 * Wraps a NowOrLaterPage so it can be returned as a PageResult.
 */
package app.drawables

import app.drawables.NowOrLaterPage

data class UINowOrLaterPage(
    val page: NowOrLaterPage
) : PageResult
