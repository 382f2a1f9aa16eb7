package app.custo2

/**
 * Holds one page's items together with its page, selected and total counts.
 */
class PhotoPage(
    val items: List<*>,
    val pageCount: Int,
    val selectedCount: Int,
    val totalCount: Int
)
