/*
 * Holds the cover image, title and photo-count views of one album item, looked up once when the
 * holder is built so binding skips the lookups.
 */
package gallery2

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import gallery.R
import app.ui.helpers.inflateView

class AlbumViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_gallery_album)) {
    val cover = itemView.findViewById<AppCompatImageView>(R.id.item_gallery_album_image)
    val title = itemView.findViewById<TextView>(R.id.item_gallery_album_title)
    val count = itemView.findViewById<TextView>(R.id.item_gallery_album_photos_count)
}
