package app.gallery4

import androidx.recyclerview.widget.GridLayoutManager
import app.resources6.PhotoAlbum
import gallery.PhotosAdapter

/** In the two-column album grid, an album takes one column; the account header and the loading row take the whole row. */
class AlbumSpanSizeLookup(private val adapter: PhotosAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (adapter.items.getOrNull(position) is PhotoAlbum) 1 else 2
}
