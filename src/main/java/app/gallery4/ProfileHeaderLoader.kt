/*
 * Fetches the signed-in Google profile and inserts it as a header at the top of the album list. If
 * the first item is fully visible afterwards, it scrolls to the top. It does nothing without a
 * GalleryHost activity or a profile.
 */
package app.gallery4

import app.gallery3.GalleryHost
import com.lanbedor.gallery.GalleryActivity
import gallery.ProfileHeaderItem

class ProfileHeaderLoader(private val fragment: GalleryAlbumListFragment) {
    suspend fun load() {
        val activity = (fragment.activity as? GalleryHost) ?: return
        val profile = (activity as GalleryActivity).googleAuth.fetchProfile() ?: return
        val adapter = fragment.albumsAdapter

        // Insert the profile header at the top unless it is already there
        if (adapter.items.firstOrNull() !is ProfileHeaderItem) {
            adapter.googleProfile = profile
            adapter.items = listOf(ProfileHeaderItem) + adapter.items
            adapter.notifyItemInserted(0)
        }

        val layoutManager = fragment.gridLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisible == 0) {
            fragment.binding?.recyclerView?.scrollToPosition(0)
        }
    }
}
