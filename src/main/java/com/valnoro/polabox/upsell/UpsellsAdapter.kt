/*
 * The adapter shows one row for each item of its submitted list, plus a final row at position
 * currentList.size. The final row is added only when that list isn't empty. A tap flips the item's
 * own selected flag, updates the checkbox and hands the item to onUpsellSelected. selectedIds then
 * reads the same flags back in list order.
 */
package com.valnoro.polabox.upsell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.polabox.R
import com.valnoro.polabox.upsell.model.UiUpsell

/**
 * The upsell cards, each chosen or given up by a tap, then a last row that goes on without any.
 */
class UpsellsAdapter(
    private val onContinueWithoutOption: () -> Unit,
    private val onUpsellSelected: (UiUpsell) -> Unit,
) : ListAdapter<UiUpsell, RecyclerView.ViewHolder>(SAME_UPSELL) {

    /** The ids of the upsells chosen, in the list's order. */
    fun selectedIds(): ArrayList<String> = currentList.filter { it.selected }.mapTo(ArrayList()) { it.id }

    /**
     * An empty list shows nothing, not even the continue row; 3 upsells give 4 rows.
     */
    override fun getItemCount(): Int = if (currentList.isEmpty()) 0 else currentList.size + 1

    /**
     * Only the position just past the last upsell is the continue row.
     */
    override fun getItemViewType(position: Int): Int = if (position < currentList.size) TYPE_UPSELL else TYPE_CONTINUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_UPSELL) {
            UpsellHolder(inflater.inflate(R.layout.item_upsell, parent, false))
        } else {
            val view = inflater.inflate(R.layout.item_upsells_continue, parent, false)
            // The click is set once when the row is created, because the continue row has nothing
            // to bind.
            view.setOnClickListener { onContinueWithoutOption() }
            object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The continue row is skipped here; getItem would fail for its position, which lies past
        // the end of currentList.
        if (holder is UpsellHolder) holder.bind(getItem(position))
    }

    private inner class UpsellHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.upsell_image)
        private val title: TextView = view.findViewById(R.id.upsell_title)
        private val description: TextView = view.findViewById(R.id.upsell_description)
        private val price: TextView = view.findViewById(R.id.upsell_price)
        private val check: CheckBox = view.findViewById(R.id.upsell_check)

        fun bind(upsell: UiUpsell) {
            image.setImageResource(upsell.imageRes)
            title.setText(upsell.titleRes)
            description.setText(upsell.descRes)
            price.text = upsell.price.toString()
            check.isChecked = upsell.selected
            // The listener is set again on each bind because a holder is reused for other upsells.
            itemView.setOnClickListener {
                // The item held in currentList is changed in place, which is what selectedIds and
                // the listener then read.
                upsell.selected = !upsell.selected
                check.isChecked = upsell.selected
                onUpsellSelected(upsell)
            }
        }
    }

    private companion object {
        const val TYPE_UPSELL = 0
        const val TYPE_CONTINUE = 1

        val SAME_UPSELL = object : DiffUtil.ItemCallback<UiUpsell>() {
            // Rows are matched by id, and their content is compared with the item's equals.
            override fun areItemsTheSame(oldItem: UiUpsell, newItem: UiUpsell) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: UiUpsell, newItem: UiUpsell) = oldItem == newItem
        }
    }
}
