package app.share

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The share targets offered to the user; [listener] gets the tapped one. */
abstract class ShareAdapter(val items: List<Any?>) : RecyclerView.Adapter<ShareHolder>() {
    var listener: ((Any?) -> Unit)? = null

    override fun getItemCount(): Int = items.size
}

/** A row of a [ShareAdapter]. */
open class ShareHolder(view: View) : RecyclerView.ViewHolder(view)
