package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of product variants with one selected row. While not [enabled], taps change nothing;
 * otherwise the tapped row becomes [selectedPosition] and its variant goes to [onVariantSelected].
 */
abstract class VariantSelector : RecyclerView.Adapter<VariantHolder>() {
    var enabled: Boolean = true
    var onVariantSelected: ((Any?) -> Unit)? = null
    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            val previous = field
            field = value
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            if (value != RecyclerView.NO_POSITION) notifyItemChanged(value)
        }
}

/** A row of a [VariantSelector], bound to [item]. */
abstract class VariantHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract val item: Item

    /** The variant a row shows. */
    interface Item {
        val variantItem: Any?
    }
}
