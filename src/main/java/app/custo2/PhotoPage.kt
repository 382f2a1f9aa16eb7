package app.custo2

/**
 * Holds the grid's items together with the article's used, total and unused photo counts.
 */
class PhotoPage(
    val items: List<*>,
    val usedCount: Int,
    val totalCount: Int,
    val unusedCount: Int,
)
