/*
 * Applies one state change to the album list adapter. Kind 0 takes a PageLayoutModel and, for an
 * AlbumList, appends each non-null album that is not already listed. Any other kind takes a
 * Boolean: true adds the PhotoHolder instance, and false removes every PhotoHolder.
 */
package app.gallery4

import app.album.AlbumList
import app.album.PageLayoutModel
import chat.date.PhotoHolder

class AlbumChangeHandler(
	private val fragment: GalleryAlbumListFragment,
	private val kind: Int, // 0=albums, otherwise adds or removes the PhotoHolder item
) : (Any?) -> Unit {

	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val state = p1 as PageLayoutModel
				if (state is AlbumList) {
					val albumsAdapter = fragment.albumsAdapter
					state.albumList.filterNotNull().forEach { album -> albumsAdapter.updateItems(albumsAdapter.items, (albumsAdapter.items + album).distinct()) }
				}
			}
			else -> {
				val logged = p1 as Boolean
				val albumsAdapter = fragment.albumsAdapter
				if (logged) albumsAdapter.updateItems(albumsAdapter.items, albumsAdapter.items + PhotoHolder.instance)
				else albumsAdapter.updateItems(albumsAdapter.items, albumsAdapter.items.filter { it !is PhotoHolder })
			}
		}
	}
}
