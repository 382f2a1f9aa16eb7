package bookoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.album.options.TemplateOption
import com.lanbedor.kustom.R

/** The rows of the book's options: label, price and whether it is the one picked; a tap runs the row's own action. */
class BookOptionsAdapter : RecyclerView.Adapter<BookOptionsAdapter.OptionHolder>() {

    /** One row: the option shown and what a tap on it does. */
    data class Item(val option: TemplateOption, val onClick: () -> Unit)

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selected: RadioButton = view.findViewById(R.id.option_selected)
        val label: TextView = view.findViewById(R.id.option_label)
        val price: TextView = view.findViewById(R.id.option_price)
    }

    private var items: List<Item> = emptyList()

    fun setItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.book_options_item, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.option.label
        holder.price.text = item.option.price
        holder.selected.isChecked = item.option.isSelected
        holder.itemView.setOnClickListener { item.onClick() }
    }
}
