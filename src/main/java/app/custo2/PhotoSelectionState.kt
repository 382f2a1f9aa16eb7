/*
 * Screen-state event holding the article, loading flag, paged pictures, page count, category and
 * filter toggle.
 */
package app.custo2

class PhotoSelectionState(
    val articleId: String,
    val isLoading: Boolean,
    val allPicturesInPages: List<*>,
    val pageCount: Int,
    val selectedCategoryPosition: Int?,
    val isFilterEnabled: Boolean,
) : OptionsEvent()
