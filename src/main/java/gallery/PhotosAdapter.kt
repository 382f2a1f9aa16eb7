/*
 * Shows albums, loading cells and a Google profile header with a disconnect button in a
 * RecyclerView. getItemViewType maps each item's class to a view type, onCreateViewHolder builds
 * the matching holder and onBindViewHolder fills it. updateItems swaps the list, with DiffUtil
 * sending the row notifications. Listeners and the profile are read at bind time.
 */
package gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.gallery3.DrawableRes
import app.gallery3.StringResources
import app.layout.SwitchClickListener
import app.licenses.LoadingViewHolder
import app.resources6.PhotoAlbum
import app.ui.util2.AppHelpers
import chat.date.PhotoHolder
import com.lanbedor.api.google.model.GoogleProfile
import gallery2.AlbumViewHolder
import gallery2.LogoutViewHolder
import ui.click.ClickListener

class PhotosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared lateinit, so updateItems must run before the RecyclerView asks for the item count,
     * or the access throws.
     */
    lateinit var items: List<Any>
    var albumClickListener: ((item: Any) -> Unit)? = null
    var googleProfile: GoogleProfile? = null
    var disconnectListener: (() -> Unit)? = null

    /**
     * The diff runs between the two lists given, not against items, so oldList has to describe the
     * rows currently shown.
     */
    fun updateItems(oldList: List<Any>, newList: List<Any>) {
        val callback = PhotosDiffCallback(oldList, newList)
        val diffResult = DiffUtil.calculateDiff(callback)
        diffResult.dispatchUpdatesTo(this)
        items = newList
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_ALBUM -> AlbumViewHolder(parent)
        VIEW_TYPE_ITEM_LOADING -> LoadingViewHolder(parent)
        VIEW_TYPE_HEADER -> LogoutViewHolder(parent)
        else -> throw IllegalStateException("Unknown view type for identifier: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is PhotoAlbum -> {
                // Rows are bound only when an album listener is set; otherwise the holder keeps
                // whatever it showed before.
                val listener = albumClickListener
                if (listener != null) {
                    val albumHolder = holder as AlbumViewHolder
                    val cover = albumHolder.cover
                    AppHelpers.loadImageWithPlaceholder(cover, item.coverPhotoPath, DrawableRes.img_loading_progress)
                    // Taps on the cover are forwarded to the row, so both reach the same row
                    // listener.
                    cover.setOnClickListener { albumHolder.itemView.performClick() }
                    albumHolder.title.text = item.title
                    val count = item.photoCount
                    // Example: 12 gives "12 photos"; 0 or a negative count leaves the text empty.
                    albumHolder.count.text = if (count > 0) "$count photos" else ""
                    albumHolder.itemView.setOnClickListener(SwitchClickListener(25, listener, item))
                }
            }
            is ProfileHeaderItem -> {
                val profile = googleProfile
                if (profile != null) {
                    val logoutHolder = holder as LogoutViewHolder
                    // The disconnect listener may be null and is passed on as is.
                    val listener = disconnectListener
                    val resources = logoutHolder.itemView.resources
                    AppHelpers.loadImage(logoutHolder.ivUserPicture, profile.pictureUrl)
                    logoutHolder.connectedAs.text =
                        resources.getString(StringResources.google_photos_connected_as, profile.email)
                    val disconnectButton = logoutHolder.disconnectButton
                    disconnectButton.text = resources.getString(StringResources.google_photos_disconnect)
                    disconnectButton.setOnClickListener(ClickListener(4, listener))
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A negative position, such as RecyclerView.NO_POSITION, returns the invalid type without
        // indexing the list.
        if (position < 0) {
            return IDX_INVALID
        }
        val item = items[position]
        return when (item) {
            is PhotoAlbum -> VIEW_TYPE_ALBUM
            is PhotoHolder -> VIEW_TYPE_ITEM_LOADING
            is ProfileHeaderItem -> VIEW_TYPE_HEADER
            else -> IDX_INVALID
        }
    }

    /**
     * Any item of another class maps to IDX_INVALID, which onCreateViewHolder rejects by throwing.
     */
    companion object {
        private const val VIEW_TYPE_ALBUM = 0
        private const val VIEW_TYPE_HEADER = 4
        private const val VIEW_TYPE_ITEM_LOADING = 3
        private const val IDX_INVALID = -1
    }
}
