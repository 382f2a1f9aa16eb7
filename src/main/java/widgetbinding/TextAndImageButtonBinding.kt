/*
 * Inflates the text_and_image_button merge layout straight into a given parent and exposes its
 * icon and text views, with that parent standing as the binding's root.
 */
package widgetbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout text_and_image_button (a merge layout), inflated into the button itself. */
class TextAndImageButtonBinding private constructor(
    private val root: View,
    val buttonIcon: ImageView,
    val buttonText: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TextAndImageButtonBinding {
            // A merge layout has no root of its own, so it must be attached to parent while
            // inflating, and its children are then found on parent.
            inflater.inflate(R.layout.text_and_image_button, parent, true)
            return TextAndImageButtonBinding(parent, parent.findViewById(R.id.button_icon), parent.findViewById(R.id.button_text))
        }
    }
}
