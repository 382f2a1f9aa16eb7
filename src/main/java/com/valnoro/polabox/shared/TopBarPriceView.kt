/*
 * Builds a top bar from an inflated layout with a back button, a next button, an amount and a
 * title, and forwards button taps to one optional TopBarListener. With no listener set, taps do
 * nothing. Styled attributes give the initial next-button text and title. The next button's
 * activated state decides which listener callback a tap reaches, so setNextActivated changes what
 * happens on a tap.
 */
package com.valnoro.polabox.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R

class TopBarPriceView(context: Context, attributeSet: AttributeSet) :
        ConstraintLayout(context, attributeSet) {

    private lateinit var backButton: ImageView
    private lateinit var nextButton: TextView
    private lateinit var amountView: TextView
    private lateinit var titleView: TextView

    private var listener: TopBarListener? = null

    init {
        inflate(context, R.layout.top_bar_price_layout, this)

        backButton = findViewById(R.id.btn_back)
        nextButton = findViewById(R.id.btn_next)
        amountView = findViewById(R.id.tv_amount)
        titleView = findViewById(R.id.tv_title)

        // Indices 0 and 1 are read by position, so they follow the attribute order in the
        // TopBarPriceView styleable. A missing attribute gives null and leaves the layout's own
        // text in place.
        context.obtainStyledAttributes(attributeSet, R.styleable.TopBarPriceView, 0, 0).apply {
            try {
                val nextText = getString(0)
                val title = getString(1)

                nextText?.let { nextButton.text = it }
                title?.let { setTitle(it) }
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }

        backButton.setOnClickListener { listener?.onBackClicked() }

        // Starts activated, so taps go to onNextClicked until setNextActivated(false) is called.
        nextButton.isActivated = true
        // A deactivated next button reports the click separately
        nextButton.setOnClickListener { if (it.isActivated) listener?.onNextClicked() else listener?.onDisabledNextClicked() }
    }

    fun setNextActivated(activate: Boolean) {
        nextButton.isActivated = activate
    }

    fun setBackVisible(show: Boolean) {
        backButton.visibility = if (show) VISIBLE else GONE
    }

    fun setNextVisible(show: Boolean) {
        nextButton.visibility =  if (show) VISIBLE else GONE
    }

    fun setAmount(priceToShow: String) {
        amountView.text = priceToShow
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setListener(listener: TopBarListener?) {
        this.listener = listener
    }
}
