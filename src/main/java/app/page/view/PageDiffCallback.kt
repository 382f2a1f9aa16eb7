/*
 * Tells a RecyclerView's DiffUtil whether two list entries are the same item and whether their
 * shown contents match, with the comparison picked by the constructor type. Both methods branch on
 * the same type codes, and each item is cast to the class that code expects, so passing another
 * kind of item throws ClassCastException.
 */
package app.page.view

import java.util.Objects
import androidx.recyclerview.widget.DiffUtil
import app.geo.country.Country
import colors.ColorEntry
import colors.ColorSource
import chat.date.DateSeparator
import chat.date.PhotoItemState
import chat.date.PhotoHolder
import orders.adapter.OrderAdapterItem

// The type selects which kind of list item the callback compares.
class PageDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as PageListItem isSameType newItem as PageListItem
            1 -> (oldItem as Country).isoCode3 == (newItem as Country).isoCode3
            2 -> {
                val oldEntry = oldItem as ColorEntry
                val newEntry = newItem as ColorEntry
                // An entry named with the placeholder name never matches anything, so DiffUtil
                // removes and reinserts it instead of updating it in place.
                if (oldEntry.name == ColorSource.placeholderName) false else oldEntry.name == newEntry.name
            }
            3 -> {
                Objects.requireNonNull(oldItem)
                when {
                    // Items of mixed kinds fall through to the last branch, which is true only
                    // when both are PhotoHolder; two PhotoHolder entries always count as the same
                    // item.
                    oldItem is PhotoItemState && newItem is PhotoItemState -> oldItem.id == newItem.id
                    oldItem is DateSeparator && newItem is DateSeparator -> oldItem.date == newItem.date
                    else -> oldItem is PhotoHolder && newItem is PhotoHolder
                }
            }
            4 -> (oldItem as OrderAdapterItem).isSameType(newItem as OrderAdapterItem)
            else -> when {
                oldItem is PhotoItemState && newItem is PhotoItemState -> oldItem.id == newItem.id
                oldItem is DateSeparator && newItem is DateSeparator -> oldItem.date == newItem.date
                else -> oldItem is PhotoHolder && newItem is PhotoHolder
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as PageListItem isSameItem newItem as PageListItem
            // Countries use the same ISO code test for contents as for identity, so a country
            // whose other fields change is not rebound.
            1 -> (oldItem as Country).isoCode3 == (newItem as Country).isoCode3
            2 -> {
                val oldEntry = oldItem as ColorEntry
                val newEntry = newItem as ColorEntry
                oldEntry.name == newEntry.name && newEntry.value == oldEntry.value
            }
            3 -> {
                Objects.requireNonNull(oldItem)
                when {
                    // Only the selection state is compared, so a photo or date whose other fields
                    // change keeps its old binding.
                    oldItem is PhotoItemState && newItem is PhotoItemState -> oldItem.selected == newItem.selected
                    oldItem is DateSeparator && newItem is DateSeparator -> oldItem.isSelected == newItem.isSelected
                    else -> oldItem is PhotoHolder && newItem is PhotoHolder
                }
            }
            4 -> (oldItem as OrderAdapterItem).isSameItem(newItem as OrderAdapterItem)
            else -> when {
                oldItem is PhotoItemState && newItem is PhotoItemState -> oldItem.selected == newItem.selected
                oldItem is DateSeparator && newItem is DateSeparator -> oldItem.isSelected == newItem.isSelected
                else -> oldItem is PhotoHolder && newItem is PhotoHolder
            }
        }
    }
}
