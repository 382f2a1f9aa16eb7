package app.pagination

import androidx.recyclerview.widget.RecyclerView
import app.gallery4.GalleryAlbumListFragment

/**
 * Asks for the album list's next page once the grid is scrolled down to within [threshold] items
 * of its end, while the source has album pages left and none is loading.
 */
class LoadMoreScrollListener(
    private val fragment: GalleryAlbumListFragment,
    private val threshold: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val viewModel = fragment.viewModel
        if (dy <= 0 || viewModel.loading.value == true || viewModel.repository?.hasMoreAlbums() != true) return
        val lastVisible = fragment.gridLayoutManager.findLastVisibleItemPosition()
        if (lastVisible >= fragment.albumsAdapter.itemCount - threshold) {
            viewModel.loadMore()
        }
    }
}
