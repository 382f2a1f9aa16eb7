/*
 * Compound view that inflates the sponsoring bubble layout into itself. It fills the amount and
 * description texts from the SponsoringBubbleView XML attributes, and setAmount can replace the
 * amount later.
 */
package com.valnoro.polabox.home.account.referral

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valnoro.polabox.R

class SponsoringBubbleView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

  private val amountView: TextView


  init {
    View.inflate(context, R.layout.bubble_sponsoring_view, this)

    orientation = VERTICAL

    amountView = findViewById(R.id.tv_amount)
    val descView = findViewById<TextView>(R.id.tv_desc)

    // get attributes
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.SponsoringBubbleView, 0, 0)
    setAmount(attributes.getString(R.styleable.SponsoringBubbleView_amount))
    descView.text = attributes.getString(R.styleable.SponsoringBubbleView_desc)
    attributes.recycle()
  }

  fun setAmount(amount: String?) {
    amountView.text = amount
  }

}
