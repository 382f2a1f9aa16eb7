/*
 * Holds the date label and select-all text of one date header item, looked up once per holder for
 * binding.
 */
package gallery2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gallery.R
import app.ui.helpers.inflateView

class DateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_gallery_date)) {
    val date: TextView = itemView.findViewById(R.id.item_gallery_date_date)
    val selectAll: TextView = itemView.findViewById(R.id.item_gallery_date_select_all)
}
