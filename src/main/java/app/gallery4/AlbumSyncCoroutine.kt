/*
 * Signs out of Google, calling signOut again until it returns true, then empties the album adapter
 * and reloads the view model. It does nothing unless the fragment's activity is a GalleryHost.
 */
package app.gallery4

import app.gallery3.GalleryHost
import com.lanbedor.gallery.GalleryActivity

class AlbumSyncCoroutine(private val fragment: GalleryAlbumListFragment) {
    suspend fun sync() {
        val activity = (fragment.activity as? GalleryHost) ?: return
        while (!(activity as GalleryActivity).googleAuth.signOut()) {
            // Keep retrying until authenticator returns true
        }

        val adapter = fragment.albumsAdapter
        adapter.updateItems(adapter.items, emptyList())

        // refresh
        fragment.viewModel.reload()
    }
}
