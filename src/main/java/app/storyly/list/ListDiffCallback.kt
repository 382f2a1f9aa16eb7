/*
 * Compares the old and new item lists for DiffUtil. It picks how to cast and compare each element
 * from an integer type. Identity checks use a stable id, such as a tag, a unique id or an
 * alternate id, and fall back to plain equality. Content checks compare the displayed fields, and
 * one kind hands the check to the adapter.
 */
package app.storyly.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.storyly.layer.StorylyGroupItem
import com.appsamurai.storyly.data.managers.product.STRCartItem
import com.appsamurai.storyly.data.managers.product.STRProductItem
import com.appsamurai.storyly.data.managers.product.STRProductVariant
import com.appsamurai.storyly.storylylist.MomentsItem

/**
 * The type must match the element class in both lists. A mismatch throws ClassCastException at the
 * first comparison; for example, type 3 with lists of strings fails this way.
 */
internal class ListDiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>,
    private val comparator: RecyclerView.Adapter<*>,
    // Selects which kind of items the lists hold and how they are compared
    private val type: Int
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * For types 0, 1 and 2 the item is found by id. Every other type, 3 and above, uses the
     * elements' equals.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 -> {
                // Null elements are allowed. Two nulls count as the same item, because both safe
                // calls give null.
                val oldItem = oldList[oldItemPosition] as MomentsItem?
                val newItem = newList[newItemPosition] as MomentsItem?
                oldItem?.tag == newItem?.tag
            }
            1 -> {
                val oldItem = oldList[oldItemPosition] as StorylyGroupItem?
                val newItem = newList[newItemPosition] as StorylyGroupItem?
                oldItem?.uniqueId == newItem?.uniqueId
            }
            2 -> {
                // An alternate id, when present, takes the place of the unique id. An old item
                // with alternate "a" and unique "x" matches a new one with alternate "a" and
                // unique "y".
                val oldItem = oldList[oldItemPosition] as StorylyGroupItem?
                val newItem = newList[newItemPosition] as StorylyGroupItem?
                (oldItem?.alternateId ?: oldItem?.uniqueId) == (newItem?.alternateId ?: newItem?.uniqueId)
            }
            else -> oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Runs only for pairs that areItemsTheSame accepted. A false result marks the row as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 -> {
                val oldItem = oldList[oldItemPosition] as MomentsItem?
                val newItem = newList[newItemPosition] as MomentsItem?

                oldItem?.tag == newItem?.tag
            }
            // For this type the adapter passed in must be a StorylyGroupItemDiffCallback, and the
            // content check is left to it.
            1 -> {
                val oldItem = oldList[oldItemPosition] as StorylyGroupItem?
                val newItem = newList[newItemPosition] as StorylyGroupItem?

                (comparator as StorylyGroupItemDiffCallback).isContentSame(oldItem, newItem)
            }
            // Contents are judged by unique id alone. So in the alternate-id example above, "x"
            // and "y" report a change on an item that stayed the same.
            2 -> {
                val oldItem = oldList[oldItemPosition] as StorylyGroupItem?
                val newItem = newList[newItemPosition] as StorylyGroupItem?

                oldItem?.uniqueId == newItem?.uniqueId
            }
            3 -> {
                val oldItem = oldList[oldItemPosition] as STRCartItem?
                val newItem = newList[newItemPosition] as STRCartItem?

                val oldProduct = oldItem?.item
                // Both cart items and the old product must be non-null. Then the product, the
                // quantity and both totals must all match.
                oldItem != null && oldProduct != null && oldProduct.isContentSame(newItem?.item) &&
                    newItem != null && oldItem.quantity == newItem.quantity &&
                    oldItem.totalPrice == newItem.totalPrice &&
                    oldItem.oldTotalPrice == newItem.oldTotalPrice
            }
            4 -> {
                val oldItem = oldList[oldItemPosition] as String?
                val newItem = newList[newItemPosition] as String?

                oldItem == newItem
            }
            // A variant only counts as unchanged when both its value and its enabled flag are
            // equal.
            5 -> {
                val oldItem = oldList[oldItemPosition] as STRProductVariant?
                val newItem = newList[newItemPosition] as STRProductVariant?

                oldItem?.value == newItem?.value && oldItem?.isEnabled == newItem?.isEnabled
            }
            else -> {
                // Each element here is a list, and only its first product is compared. Two empty
                // lists both give null, so they count as equal.
                val oldItem = (oldList[oldItemPosition] as List<*>?)?.let { it.firstOrNull() as STRProductItem? }
                val newItem = (newList[newItemPosition] as List<*>?)?.let { it.firstOrNull() as STRProductItem? }

                oldItem?.title == newItem?.title && oldItem?.imageUrls == newItem?.imageUrls &&
                    oldItem?.price == newItem?.price && oldItem?.salesPrice == newItem?.salesPrice
            }
        }
    }
}
