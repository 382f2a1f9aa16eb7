/*
 * Compound view that inflates an icon, title and description layout into itself and fills those
 * children from XML styled attributes at construction. The description can be replaced later
 * through setDesc, which the init block also uses, so both paths set it the same way.
 */
package com.valnoro.polabox.home.catalog.product_page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.IllustratedDetailsViewBinding
import common.ui.view.extensions.setTextOrGone

class IllustratedDetailsView(context: Context, attributeSet: AttributeSet?)
    : ConstraintLayout(context, attributeSet) {

    private val binding =
            IllustratedDetailsViewBinding.inflate(LayoutInflater.from(context), this)

    init {

        // Without an attribute set, nothing is read and the children keep their layout defaults.
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.IllustratedDetailsView, 0, 0)
            try {
                val icon = typedArray.getDrawable(
                        R.styleable.IllustratedDetailsView_idv_icon
                )
                val title = typedArray.getString(
                        R.styleable.IllustratedDetailsView_idv_title
                )
                val desc = typedArray.getString(
                        R.styleable.IllustratedDetailsView_idv_desc
                )

                binding.illustratedDetailsViewIcon.setImageDrawable(icon)
                binding.illustratedDetailsViewTitle.setTextOrGone(title)
                setDesc(desc)
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                typedArray.recycle()
            }
        }
    }

    fun setDesc(desc: String?) {
        binding.illustratedDetailsViewDesc.setTextOrGone(desc)
    }
}
