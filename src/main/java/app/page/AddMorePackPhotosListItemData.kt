/*
 * Grid entry carrying a title and body string.
 */
package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan

data class AddMorePackPhotosListItemData(
    val title: String,
    val body: String,
) : PageItem {
    override fun getTypeName() = AddMorePackPhotosListItemData::class.java.simpleName

    override fun getItemId(index: Int) = GridItemSpan(index)

    /**
     * This fixed literal key is the same for every instance, whatever the title or body.
     */
    override val key: String
        get() = "AddMorePhotosListItemData"
}
