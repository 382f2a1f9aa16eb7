/*
 * Compares two list snapshots for DiffUtil by equals alone, so the identity and contents checks
 * agree; an item mutated in place still equals itself and produces no change notification.
 */
package gallery

import androidx.recyclerview.widget.DiffUtil

class PhotosDiffCallback(
    val oldList: List<Any>,
    val newList: List<Any>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

}
