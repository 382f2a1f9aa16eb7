package app.databinding

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of fragment_gallery_album_list: the album grid in its coordinator layout. */
class GalleryAlbumListBinding(
    val kind: Int,
    private val rootView: CoordinatorLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
