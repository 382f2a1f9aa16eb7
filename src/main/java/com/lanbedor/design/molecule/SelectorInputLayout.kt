/*
 * Builds a selector input from an inflated binding. Hint, error and enabled state go to the
 * binding's text input layout, while adapter, selection, text and the item and click listeners go
 * to its autocomplete text view. The hint can come from the selectorHint XML attribute, read once
 * at construction, or later from setHint. Both text and selectedItem read the autocomplete view's
 * current text, so they show whatever was last typed or picked.
 */
package com.lanbedor.design.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListAdapter
import e8.DesignStyleables
import f8.SelectorInputLayoutBinding
import g8.InputField

class SelectorInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet), InputField {

    /**
     * Declared before the init block because Kotlin runs initializers in order, and init already
     * calls setHint, which needs the binding.
     */
    private val binding: SelectorInputLayoutBinding =
        SelectorInputLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            DesignStyleables.SelectorInputLayout,
            0,
            0,
        ).apply {
            try {
                // If the attribute is absent, getString returns null and the inflated hint stays
                // as it is.
                getString(DesignStyleables.SelectorInputLayout_selectorHint)?.let { hint ->
                    setHint(hint)
                }
            } finally {
                // Runs in finally so the TypedArray is recycled even when reading it throws.
                recycle()
            }
        }
    }

    val adapter: ListAdapter get() = binding.autocompleteTextView.adapter

    val selectedItem: CharSequence? get() = binding.autocompleteTextView.text

    override val text: String get() = binding.autocompleteTextView.text.toString()

    override fun setEnabled(value: Boolean) {
        // Both this container and the inner layout are updated, so isEnabled on either one reports
        // the same state.
        super.setEnabled(value)
        binding.textInputLayout.isEnabled = value
    }

    fun setError(errorMessage: CharSequence?) {
        binding.textInputLayout.error = errorMessage
    }

    fun setError(errorMessage: String) {
        binding.textInputLayout.error = errorMessage
    }

    override fun setErrorRes(errorMessage: Int) {
        binding.textInputLayout.error = context.getString(errorMessage)
    }

    override fun setErrorStatus(isError: Boolean) {
        binding.textInputLayout.isErrorEnabled = isError
    }

    fun setHint(hint: String) {
        binding.textInputLayout.hint = hint
    }

    fun setAdapter(adapter: ArrayAdapter<String>) {
        binding.autocompleteTextView.setAdapter(adapter)
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        binding.autocompleteTextView.onItemSelectedListener = listener
    }

    fun setSelection(position: Int) {
        binding.autocompleteTextView.setSelection(position)
    }

    fun setText(value: CharSequence?) {
        binding.autocompleteTextView.setText(value)
    }

    /**
     * Registers an item-click listener, which is separate from the item-selected listener set by
     * setOnItemSelectedListener.
     */
    fun setCountrySelectorListener(listener: AdapterView.OnItemClickListener) {
        binding.autocompleteTextView.setOnItemClickListener(listener)
    }

    /**
     * Triggers the [onItemClick] listener when the end icon or the text field is clicked.
     */
    fun setOnInputClickListener(onItemClick: () -> Unit) {
        // The end icon and the text field share one callback, so either tap has the same effect.
        binding.textInputLayout.setEndIconOnClickListener {
            onItemClick()
        }
        binding.autocompleteTextView.setOnClickListener {
            onItemClick()
        }
    }
}
