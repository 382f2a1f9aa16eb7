package com.valnoro.polabox.upsell

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [spacing] pixels around the upsell cards: on their sides and below each, and above the first. */
class UpsellsItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) spacing else 0
    }
}
