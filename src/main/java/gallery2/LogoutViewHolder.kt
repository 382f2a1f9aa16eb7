/*
 * Holds the user picture, connection status text and disconnect button of the logout item, looked
 * up once when the holder is created.
 */
package gallery2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import gallery.R
import app.ui.helpers.inflateView

class LogoutViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_google_photos_logout)) {
    val ivUserPicture = itemView.findViewById<ShapeableImageView>(R.id.iv_user_picture)
    val connectedAs = itemView.findViewById<TextView>(R.id.tv_connection_status)
    /**
     * Exposed for the adapter to attach the disconnect action, since nothing here sets a click
     * listener.
     */
    val disconnectButton = itemView.findViewById<MaterialButton>(R.id.btn_disconnect)
}
