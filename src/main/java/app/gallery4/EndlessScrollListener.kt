/*
 * Once a scroll stops at the bottom of the photo list, loads the next page through loadNextPage,
 * but only if the list is empty or emptyCheck returns true.
 */
package app.gallery4

import androidx.recyclerview.widget.RecyclerView
import gallery.PhotosListAdapter

internal class EndlessScrollListener(
	private val adapter: PhotosListAdapter,
	private val emptyCheck: GalleryPageCheck,
	private val loadNextPage: GalleryPageCheck,
) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		if (recyclerView.canScrollVertically(1)) return
		if (adapter.itemCount > 0 && !(emptyCheck.invoke() as Boolean)) return
		loadNextPage.invoke()
	}
}
