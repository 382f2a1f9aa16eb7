/*
 * Wraps a loading row for a RecyclerView, inflated from item_gallery_loading into the given parent
 * or supplied as a ready view.
 */
package app.licenses

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.R
import app.ui.helpers.inflateView

class LoadingViewHolder : RecyclerView.ViewHolder {
    constructor(viewGroup: ViewGroup) :
    super(viewGroup.inflateView(R.layout.item_gallery_loading))

    constructor(view: View) : super(view)
}
