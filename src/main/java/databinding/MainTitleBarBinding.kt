/*
 * Inflates the merge layout main_title_bar into a given parent and keeps its title and subtitle
 * views, with the parent as the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout main_title_bar (a merge layout), inflated into the title bar itself. */
class MainTitleBarBinding private constructor(
    private val root: View,
    val title: TextView,
    val subtitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MainTitleBarBinding {
            inflater.inflate(R.layout.main_title_bar, parent, true)
            // findViewById searches the whole parent, so an earlier child with the same id would
            // be found instead.
            return MainTitleBarBinding(parent, parent.findViewById(R.id.title), parent.findViewById(R.id.subtitle))
        }
    }
}
