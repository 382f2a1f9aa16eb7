/*
 * Page item for the add-photos header; its key is a fixed string.
 */
package app.page

data class TopAddPhotosItem(
    val title: String,
    val quantityMessage: String?,
    val addPrintsButtonLabel: String,
    val addPrintsButtonEnabled: Boolean
) : PageItem {

    override val key get() = "TopAddPhotosItem"
}
