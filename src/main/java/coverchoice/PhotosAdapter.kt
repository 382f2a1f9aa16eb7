package coverchoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.ui.coverEdition.CoverPageView
import page.Page

/** The covers of the cover choice, each drawn as the front cover it would make; a tap picks it. */
class PhotosAdapter(private val onPhotoSelected: (ContentPage) -> Unit) :
    ListAdapter<ContentPage, PhotosAdapter.CoverHolder>(SameLayout) {

    class CoverHolder(val view: CoverPageView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CoverHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cover_choice, parent, false) as CoverPageView)

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        val cover = getItem(position)
        holder.view.bind(Page(cover), isPageCoverInError = false)
        holder.view.setOnClickListener { onPhotoSelected(cover) }
    }

    /** A cover is one layout: a new list with the same layouts redraws only their photos. */
    private object SameLayout : DiffUtil.ItemCallback<ContentPage>() {
        override fun areItemsTheSame(oldItem: ContentPage, newItem: ContentPage) = oldItem.identifier == newItem.identifier
        override fun areContentsTheSame(oldItem: ContentPage, newItem: ContentPage) = false
    }
}
