/*
 * Inflates the merge layout custo_toolbar straight into a given parent and keeps its undo and redo
 * buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout custo_toolbar (a merge layout), inflated into the toolbar itself. */
class CustoToolbarBinding private constructor(
    private val root: View,
    val undoButton: Button,
    val redoButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CustoToolbarBinding {
            // A merge layout needs a parent and attachToRoot true. The parent becomes the root,
            // and the ids are searched across all of it.
            inflater.inflate(R.layout.custo_toolbar, parent, true)
            return CustoToolbarBinding(parent, parent.findViewById(R.id.undo_button), parent.findViewById(R.id.redo_button))
        }
    }
}
