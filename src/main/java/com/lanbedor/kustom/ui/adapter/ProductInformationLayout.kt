/*
 * Shows a product's title bar data: title, pages, price, two optional sub-lines, an add-photos
 * button and a list of options. bind fills the views found in init and rebuilds the options list
 * through addOptions. addOptions reuses existing option views by index and inflates only the
 * missing ones, so repeated binds keep the container's children in step with the data.
 */
package com.lanbedor.kustom.ui.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import databinding.OptionItemBinding
import holder.OptionHolder
import model.OptionItem
import res.IdRes
import res.LayoutRes
import viewdata.TitleBarData

internal class ProductInformationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val pages: TextView
    private val price: TextView
    private val subLine1: TextView
    private val subLine2: TextView
    private val addPhotosButton: MaterialButton
    private val morePhotosGroup: Group
    private val optionsContainer: LinearLayout
    private val optionsGroup: Group

    // Reuses the option views already in the container, otherwise inflates new ones
    private fun addOptions(data: List<OptionItem>, root: ViewGroup, onClick: () -> Unit) {
        // Decided per item. Recycling needs an existing child at the item's index,
        // because child views are looked up by index; extra children are removed.
        if (optionsContainer.childCount > data.size) {
            // With 5 children and 3 items, this removes 2 views starting at index 3, so no child
            // is left past the last item.
            optionsContainer.removeViews(data.size, optionsContainer.childCount - data.size)
        }
        data.forEachIndexed { index, item ->
            val recycle = index < optionsContainer.childCount
            val binding = if (recycle) {
                OptionItemBinding.bind(optionsContainer.getChildAt(index))
            } else {
                OptionItemBinding.inflate(LayoutInflater.from(context))
            }
            val holder = OptionHolder(root, binding, onClick)
            holder.bind(item)

            if (!recycle) {
                // Appending in item order keeps each new view at its item's index, which the next
                // bind relies on.
                optionsContainer.addView(holder.view)
            }
        }
    }

    private fun onAddPhotosClick(data: TitleBarData, view: View) {
        data.onAddPhotos.invoke()
    }

    init {
        // The lookups below need the inflated children, so inflation has to come first.
        inflate(context, LayoutRes.product_information_view, this)
        title = findViewById(IdRes.title)
        pages = findViewById(IdRes.pages)
        price = findViewById(IdRes.price)
        subLine1 = findViewById(IdRes.sub_line_1)
        subLine2 = findViewById(IdRes.sub_line_2)
        addPhotosButton = findViewById(IdRes.btn_add_photos)
        morePhotosGroup = findViewById(IdRes.more_photos_group)
        optionsContainer = findViewById(IdRes.container_options)
        optionsGroup = findViewById(IdRes.options_group)
    }

    internal fun bind(data: TitleBarData, root: ViewGroup) {
        pages.text = data.pages

        title.text = data.title

        price.text = data.price

        data.firstSubLine.apply {
            // An empty sub-line is hidden (GONE), but its text is still set.
            subLine1.isVisible = length > 0
            subLine1.text = this
        }
        data.secondSubLine.apply {
            subLine2.isVisible = length > 0
            subLine2.text = this
        }

        morePhotosGroup.isVisible = data.showMorePhotos

        // The listener is replaced on each bind, so a click calls the callback from the latest
        // data.
        addPhotosButton.setOnClickListener { onAddPhotosClick(data, it) }

        data.options.apply {
            // addOptions runs even for an empty list, and in that case it removes every leftover
            // option view.
            optionsGroup.isVisible = isNotEmpty()
            addOptions(this, root, data.onOptionClick)
        }
    }
}
