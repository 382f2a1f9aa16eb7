/*
 * Binds the banner_notification layout into a given parent. inflate adds the layout's views to
 * that parent, then looks up the icon, text and button by id there, and the parent also serves as
 * the root.
 */
package f8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.lanbedor.design.R

/** The views of layout banner_notification, merged into the banner itself. */
class BannerNotificationBinding private constructor(
    private val root: View,
    val icon: ImageView,
    val text: TextView,
    val btn: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): BannerNotificationBinding {
            // Inflating with a parent attaches the views to it, so the lookups below find them
            // there.
            inflater.inflate(R.layout.banner_notification, parent)
            return BannerNotificationBinding(
                parent,
                parent.findViewById(R.id.banner_icon),
                parent.findViewById(R.id.banner_text),
                parent.findViewById(R.id.banner_btn),
            )
        }
    }
}
