/*
 * Shows one cart article row, inflating ArticleDetailsBinding into itself. bind copies an
 * ArticleAdapterItem into the views: image, title, price, quantity and optional texts. When the
 * article is out of stock, it greys the title and price, shows the overlay and hides the quantity
 * editor. setActionListeners routes taps on the child views to the given callbacks.
 * setActionsEnabled switches the buttons on or off and swaps the quantity text for a loader while
 * they are off.
 */
package com.lanbedor.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cart.ColorResources
import cart.DrawableResources
import com.lanbedor.cart.item.CartAdapterItem
import databinding.ArticleDetailsBinding
import image.ImageLoader
import upsell.UpsellView
import util.ColorResolver

internal class ArticleDetailsLayout : ConstraintLayout {
    private val binding: ArticleDetailsBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ArticleDetailsBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun setOutOfStockMode(isOutOfStock: Boolean) {
        // The text colour is neutral40 when out of stock and neutral16 otherwise, and it is
        // applied to both the title and the total price.
        val textColor = ColorResolver.resolve(context, if (isOutOfStock) ColorResources.neutral40 else ColorResources.neutral16)
        binding.articleTitle.setTextColor(textColor)
        binding.articleTotalPrice.setTextColor(textColor)

        binding.ivCartProductOverlay.visibility = if (isOutOfStock) VISIBLE else GONE
        binding.tvOutOfStock.visibility = if (isOutOfStock) VISIBLE else GONE
    }

    private fun setupUpsellsViews(item: CartAdapterItem.ArticleAdapterItem) {
        // Clearing first keeps a reused row from keeping upsell views left over from an earlier
        // bind.
        binding.upsellsLayout.removeAllViews()

        // Only the first upsell skips the top margin. For three names, isNotFirst is false, true,
        // true.
        item.upsellsNames.forEachIndexed { index, upsellName ->
            addUpsellView(upsellName, item.isOutOfStock, isNotFirst = index != 0)
        }
    }

    private fun addUpsellView(upsellName: String, isOutOfStock: Boolean, isNotFirst: Boolean) {
        val upsell = UpsellView(context)
        // The view is added before its layoutParams are read, because addView gives it default
        // params from the parent, so they are not null here.
        binding.upsellsLayout.addView(upsell)

        upsell.layoutParams = upsell.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        upsell.setUpsellName(upsellName)
        upsell.setTopMargin(isNotFirst)

        if (isOutOfStock) upsell.showOutOfStock() else upsell.showInStock()
    }

    fun bind(data: CartAdapterItem.ArticleAdapterItem) {
        binding.btnEditDesign.isVisible = data.editIsVisible
        ImageLoader.load(binding.ivCartProduct, data.imageUrl, DrawableResources.cart_article_placeholder)
        binding.articleTitle.text = data.title
        binding.articleTotalPrice.text = data.totalPrice
        binding.tvQuantity.text = data.quantity.toString()

        // The text is assigned even when it is null. The view is simply hidden in that case.
        binding.tvPagesAndPhotosDesc.isVisible = data.pagesAndPhotosText != null
        binding.tvPagesAndPhotosDesc.text = data.pagesAndPhotosText

        // When name is null, the tag view is gone and its old text is left as is.
        if (data.name == null) {
            binding.tvProductTag.isGone = true
        } else {
            binding.tvProductTag.isVisible = true
            binding.tvProductTag.text = data.name
        }

        // The editor shows only when it is requested and the article is in stock. For example,
        // quantityEditorIsVisible true with isOutOfStock true hides the minus button, the quantity
        // and the plus button.
        val quantityEditorIsVisible = data.quantityEditorIsVisible && !data.isOutOfStock
        binding.btnQuantityMinus.isVisible = quantityEditorIsVisible
        binding.tvQuantity.isVisible = quantityEditorIsVisible
        binding.btnQuantityPlus.isVisible = quantityEditorIsVisible
        setOutOfStockMode(data.isOutOfStock)

        binding.upsellsLayout.isVisible = data.upsellsNames.isNotEmpty()
        // With an empty list, the upsells are not rebuilt. The container is hidden, so any old
        // upsell views stay attached but are not shown.
        if (data.upsellsNames.isNotEmpty()) setupUpsellsViews(data)
    }

    /**
     * A null callback leaves whatever listener that view already has. It does not clear it.
     */
    fun setActionListeners(
        onQuantityPlusTapped: (() -> Unit)?,
        onQuantityMinusTapped: (() -> Unit)?,
        onSecondaryButtonTapped: (() -> Unit)?,
        onEditDesignTapped: (() -> Unit)?,
        onTertiaryButtonTapped: (() -> Unit)?,
    ) {
        onQuantityPlusTapped?.let { action -> binding.btnQuantityPlus.setOnClickListener { onQuantityPlusClick(action) } }
        onQuantityMinusTapped?.let { action -> binding.btnQuantityMinus.setOnClickListener { onQuantityMinusClick(action) } }
        onSecondaryButtonTapped?.let { action -> binding.articleViewDetails.setOnClickListener { onSecondaryButtonClick(action) } }
        onTertiaryButtonTapped?.let { action -> binding.articlePagesAndPhotos.setOnClickListener { onTertiaryButtonClick(action) } }

        // One edit callback serves three views: the edit button, the product image and the title.
        onEditDesignTapped?.let { action ->
            binding.btnEditDesign.setOnClickListener { onEditDesignClick(action) }
            binding.ivCartProduct.setOnClickListener { onProductImageClick(action) }
            binding.articleTitle.setOnClickListener { onProductNameClick(action) }
        }
    }

    /**
     * Only these five views change enabled state. The product image and the title stay clickable.
     */
    fun setActionsEnabled(isEnabled: Boolean) {
        binding.btnQuantityPlus.isEnabled = isEnabled
        binding.btnQuantityMinus.isEnabled = isEnabled
        binding.articleViewDetails.isEnabled = isEnabled
        binding.btnEditDesign.isEnabled = isEnabled
        binding.articlePagesAndPhotos.isEnabled = isEnabled

        // On enable, the quantity comes back only if the loader is showing and the quantity is
        // hidden, which is the state the disable branch leaves.
        if (isEnabled && binding.loader.isVisible && !binding.tvQuantity.isVisible) {
            binding.tvQuantity.isVisible = true
            binding.loader.isInvisible = true
        } else if (!isEnabled) {
            // On disable, the quantity is made INVISIBLE rather than GONE so that it keeps its
            // space, and the loader takes its place.
            binding.tvQuantity.isInvisible = true
            binding.loader.isVisible = true
        }
    }

    //region Actions
    private fun onQuantityPlusClick(action: () -> Unit) { action() }
    private fun onQuantityMinusClick(action: () -> Unit) { action() }
    private fun onProductNameClick(action: () -> Unit) { action() }
    private fun onProductImageClick(action: () -> Unit) { action() }
    private fun onEditDesignClick(action: () -> Unit) { action() }
    private fun onTertiaryButtonClick(action: () -> Unit) { action() }
    private fun onSecondaryButtonClick(action: () -> Unit) { action() }
    //endregion
}
