/*
 * Shows a warning with a title, a description and validate and discard buttons. setTexts fills all
 * four labels, and setButtonListeners routes the two button taps to the callbacks it is given.
 */
package com.lanbedor.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ArticleWarningBinding

internal class ArticleWarningLayout : ConstraintLayout {
    /**
     * This property initializer runs after the super constructor, so context is already set when
     * the layout is inflated.
     */
    private val binding: ArticleWarningBinding = ArticleWarningBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {}

    //region Actions
    private fun onValidateClick(action: () -> Unit) { action() }
    private fun onDiscardClick(action: () -> Unit) { action() }
    //endregion

    fun setTexts(title: String, description: String, validateButtonText: String, discardButtonText: String) {
        binding.articleWarningTitle.text = title
        binding.articleWarningDescription.text = description
        binding.articleWarningValidate.text = validateButtonText
        binding.articleWarningDiscard.text = discardButtonText
    }

    /**
     * A null callback leaves that button's current listener in place.
     */
    fun setButtonListeners(onValidateTapped: (() -> Unit)?, onDiscardTapped: (() -> Unit)?) {
        onValidateTapped?.let { action -> binding.articleWarningValidate.setOnClickListener { onValidateClick(action) } }
        onDiscardTapped?.let { action -> binding.articleWarningDiscard.setOnClickListener { onDiscardClick(action) } }
    }
}
