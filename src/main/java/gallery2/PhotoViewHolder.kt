/*
 * Holds the views of one photo cell (the image, a white overlay, a tick and a warning icon) and
 * shares scale animation values across all cells.
 */
package gallery2

import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import gallery.R
import app.ui.helpers.inflateView

class PhotoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_gallery_photo)) {
    val photo: AppCompatImageView = itemView.findViewById(R.id.item_gallery_photo_photo)
    val whiteFilter: View = itemView.findViewById(R.id.item_gallery_photo_white_filter)
    val tickIcon: ImageView = itemView.findViewById(R.id.item_gallery_photo_tick)
    val warningIcon: ImageView = itemView.findViewById(R.id.item_gallery_photo_warning)

    /**
     * Each holder scales from 1 to 0.8 and back to 1, a shrink-and-return pulse, and living in the
     * companion means every photo holder reuses the same instances.
     */
    companion object {
        val scaleXHolder: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f)
        val scaleYHolder: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f)
    }
}
