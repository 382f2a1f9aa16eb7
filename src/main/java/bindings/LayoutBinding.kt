package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a layout with three looked-up children, in the order the layout's owner names them;
 * [layoutKind] tells which layout it binds.
 */
class LayoutBinding(
    private val root: View,
    val primaryChild: View,
    val secondaryChild: View,
    val tertiaryChild: View,
    val layoutKind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
