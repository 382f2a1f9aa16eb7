/*
 * Holds the views of content_notification, looked up by id once in bind, so callers reach the
 * title, message, link, close button and icon without repeating findViewById.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import resources.R

/** The views of layout content_notification. */
class ContentNotificationBinding private constructor(
    private val root: View,
    val tvTitle: TextView,
    val tvMessage: TextView,
    val btnLink: TextView,
    val btnClose: View,
    val ivIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Lets Java code call bind on the class directly, without going through Companion.
         */
        @JvmStatic
        fun bind(root: View) = ContentNotificationBinding(
            root,
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.tv_message),
            root.findViewById(R.id.btn_link),
            root.findViewById(R.id.btn_close),
            root.findViewById(R.id.iv_icon),
        )
    }
}
