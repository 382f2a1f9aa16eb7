package app.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows hand the tapped entry of [adapterList] to [onItemClick]. */
abstract class ItemAdapter(
    var adapterList: List<Any?>,
    val onItemClick: (Any?) -> Unit,
) : RecyclerView.Adapter<ItemHolder>() {
    override fun getItemCount(): Int = adapterList.size
}

/** A row of an [ItemAdapter]. */
open class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
