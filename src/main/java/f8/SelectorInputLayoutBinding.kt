/*
 * Binds selector_input_layout into a given parent: inflate attaches the layout's views to it and
 * finds the input layout and its autocomplete field by id there, and the parent also serves as the
 * root.
 */
package f8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.lanbedor.design.R

/** The views of layout selector_input_layout, merged into the selector itself. */
class SelectorInputLayoutBinding private constructor(
    private val root: View,
    val textInputLayout: TextInputLayout,
    val autocompleteTextView: AutoCompleteTextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SelectorInputLayoutBinding {
            // Passing the parent attaches the inflated views to it, where the lookups below find
            // them.
            inflater.inflate(R.layout.selector_input_layout, parent)
            return SelectorInputLayoutBinding(
                parent,
                parent.findViewById(R.id.text_input_layout),
                parent.findViewById(R.id.autocomplete_text_view),
            )
        }
    }
}
