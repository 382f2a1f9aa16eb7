/*
 * Shows a fixed row of five stripe views side by side and passes data and listeners to each one.
 * The child views are created once, when the view is built. Tools and items are then passed to
 * those same children in the order they were added.
 */
package com.valnoro.polabox.views.stripe

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valnoro.polabox.R
import com.valnoro.polabox.editor.frame.tools.StripePackTools
import com.valnoro.polabox.editor.frame.model.stripe.PageCoordinates
import com.valnoro.polabox.editor.frame.model.stripe.QualityProps
import com.valnoro.polabox.editor.frame.model.stripe.StripeItem

class StripePackView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        // The count is fixed at five, and setStripeItems throws unless the items array has the
        // same length.
        for (i in 0 until 5) {
            addStripe(context)
        }
    }

    private fun addStripe(context: Context) {
        val stripeView = StripeItemView(context)
        stripeView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The left margin is applied to every stripe, including the first, so the row begins with
        // a gap.
        params.leftMargin = resources.getDimensionPixelSize(R.dimen.frame_stripe_left_margin)
        addView(stripeView, params)
    }

    fun setPackStripeTools(packStripeTools: StripePackTools) {
        // Every stripe gets the same tools object as its swap, single-stripe and zoom listener.
        children.filterIsInstance<StripeItemView>().forEach { configureStripe(it, packStripeTools) }
    }

    private fun configureStripe(stripe: StripeItemView, tools: StripePackTools) {
        stripe.setSwappable(tools)
        stripe.setOneStripeListener(tools)
        stripe.setZoomableStripe(tools)
    }

    fun setStripeItems(
        stripeItems: Array<StripeItem>,
        packIndexOnStrip: Int,
        qualityProps: QualityProps
    ) {
        val stripeChildren = children.filterIsInstance<StripeItemView>().toList()
        // A mismatch fails before any view is bound, so no stripe is left partly updated.
        if (stripeChildren.size != stripeItems.size) {
            throw IllegalArgumentException(
                "Views number (${stripeChildren.size})" +
                        " does not match pages number (${stripeItems.size})"
            )
        }
        // The child's position becomes the page index. For example, with packIndexOnStrip 2, the
        // third child is bound to PageCoordinates(2, 2, 0).
        stripeChildren.zip(stripeItems).forEachIndexed { index, (stripeView, stripeItem) ->
            stripeView.bind(
                stripeItem, PageCoordinates(packIndexOnStrip, index, 0),
                qualityProps
            )
        }
    }
}
