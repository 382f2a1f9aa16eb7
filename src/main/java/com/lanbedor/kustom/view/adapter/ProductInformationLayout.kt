/*
 * Shows a product header: title, pages, price, two optional sub-lines, an add-photos button and a
 * list of option rows. bindHeader fills these views from HeaderData inside bind, which forwards to
 * a BindingDelegate with the caller's coroutine scope, and unbind forwards to the same delegate.
 * The options list is passed to populateOptions, which matches the container's rows to the list by
 * index, so repeated binds reuse earlier rows instead of stacking new ones.
 */
package com.lanbedor.kustom.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.lanbedor.kustom.IdResources
import com.lanbedor.kustom.LayoutIds
import com.lanbedor.kustom.databinding.OptionItemBinding
import com.lanbedor.kustom.model.ProductOption
import com.lanbedor.kustom.view.binding.Bindable
import com.lanbedor.kustom.view.binding.BindingDelegate
import com.lanbedor.kustom.view.header.HeaderData
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope

internal class ProductInformationLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Bindable {

  private val bindingHelper = BindingDelegate()

  private val title: TextView
  private val pages: TextView
  private val price: TextView
  private val subLine1: TextView
  private val subLine2: TextView
  private val addPhotosButton: MaterialButton
  private val morePhotosGroup: Group
  private val optionsContainer: LinearLayout
  private val optionsGroup: Group

  init {
    inflate(context, LayoutIds.productInformation, this)
    title = findViewById(IdResources.title)
    pages = findViewById(IdResources.pages)
    price = findViewById(IdResources.price)
    subLine1 = findViewById(IdResources.subLine1)
    subLine2 = findViewById(IdResources.subLine2)
    addPhotosButton = findViewById(IdResources.btnAddPhotos)
    morePhotosGroup = findViewById(IdResources.morePhotosGroup)
    optionsContainer = findViewById(IdResources.containerOptions)
    optionsGroup = findViewById(IdResources.optionsGroup)
  }

  // Reuses the already inflated option rows when present, otherwise inflates and adds them
  private fun populateOptions(
    globalOptions: List<ProductOption>,
    onOptionChanged: (() -> Unit)
  ) {
    // Taken before any removal. Example: 3 rows and 2 options drops row 2 and reuses rows 0 and 1.
    // 1 row and 3 options removes nothing, reuses row 0 and inflates rows 1 and 2.
    val count = optionsContainer.childCount
    // Decided per index. Existing rows are reused for the options at the same index, missing
    // rows are inflated, and any surplus rows are removed.
    if (count > globalOptions.size) optionsContainer.removeViews(globalOptions.size, count - globalOptions.size)
    globalOptions.forEachIndexed { index, option ->
      val isViewCreated = index < count
      val optionItemBinding = if (isViewCreated)
        // Rebinds the existing child view so that it shows the new option.
        OptionItemBinding.bind(optionsContainer.getChildAt(index))
      else
        OptionItemBinding.inflate(LayoutInflater.from(context))

      // Every row, whether reused or new, gets the same onOptionChanged callback.
      val holder = OptionViewHolder(optionItemBinding, onOptionChanged)
      holder.bind(option)

      // Only new rows are added, and they are appended in index order, so a row's position in the
      // container matches its option's index.
      if (!isViewCreated) optionsContainer.addView(holder.itemView)
    }
  }

  fun bindHeader(data: HeaderData, bindingScope: CoroutineScope) {
    bind(bindingScope) {
      pages.text = data.pages
      title.text = data.title
      price.text = data.price
      // An empty sub-line is hidden, but its text is still set, so no stale text remains if it is
      // shown again.
      data.subLine1.let {
        subLine1.isVisible = it.isNotEmpty()
        subLine1.text = it
      }
      data.subLine2.let {
        subLine2.isVisible = it.isNotEmpty()
        subLine2.text = it
      }
      morePhotosGroup.isVisible = data.showMorePhotos
      // Replaces any earlier listener, so a click only calls the most recently bound data's
      // onAddPhotos.
      addPhotosButton.setOnClickListener { data.onAddPhotos() }

      val options = data.options
      // On an empty list, the group is hidden and populateOptions removes every existing row.
      optionsGroup.isVisible = options.isNotEmpty()
      populateOptions(options, data.onOptionChanged)
    }
  }

  override fun bind(bindingScope: CoroutineScope, bindingAction: CoroutineScope.() -> Unit) {
    bindingHelper.bind(bindingScope, bindingAction)
  }

  override fun unbind() {
    bindingHelper.unbind()
  }
}
