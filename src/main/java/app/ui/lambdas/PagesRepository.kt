package app.ui.lambdas

/** Holds which page of a paged screen shows; [updatePageNumber] turns to the page of that index (from 0). */
fun interface PagesRepository {
    suspend fun updatePageNumber(pageNumber: Int)
}
