package page.actions

/**
 * How many copies of a page are ordered, and whether the page list may offer another copy
 * ([canAddPage]) and show the page as one that can be ordered several times.
 */
data class PageQuantity(
    val quantity: Int,
    val canAddPage: Boolean,
    val canBeAddedMultipleTimes: Boolean,
)
