/*
 * Supplies a RecyclerView with moments rows, each a MomentsItemView that shows its item's moments
 * view. Assigning momentsItems runs the type-0 reaction in PropertyChangeHandler, which either
 * diffs the rows or refreshes them.
 */
package app.storyly.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.appsamurai.storyly.storylylist.MomentsItem

class MomentsAdapter(
    storylyList: StorylyList
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MomentsListModel {

    /**
     * Starts as an empty list. Every assignment, even of an equal list, triggers afterChange.
     */
    var momentsItems: List<MomentsItem?> by PropertyChangeHandler<List<MomentsItem?>>(storylyList, this)

    override fun getItemCount(): Int {
        return momentsItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MomentsViewHolder. A null item or
        // a null momentsView leaves the row's view unchanged.
        val momentsViewHolder = holder as MomentsViewHolder
        if (momentsViewHolder.itemView is MomentsItemView) {
            val momentsItem = momentsItems[position]
            momentsItem?.momentsView?.let { view ->
                (momentsViewHolder.itemView as MomentsItemView).setMomentsView(view)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MomentsViewHolder(
            MomentsItemView(parent.getContext())
        )
    }
}
