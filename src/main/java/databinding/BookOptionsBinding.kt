/*
 * Inflates book_options and binds its toolbar, options list and add button once, for screens that
 * use typed fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanbedor.kustom.R

/** The views of layout book_options. */
class BookOptionsBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val optionsList: RecyclerView,
    val addButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BookOptionsBinding {
            // The layout is inflated with no parent and attachToRoot false, so the returned root
            // is unattached and any root view type is accepted.
            val root = inflater.inflate(R.layout.book_options, null, false)
            return BookOptionsBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.options_list),
                root.findViewById(R.id.add_button),
            )
        }
    }
}
