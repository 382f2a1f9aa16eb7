package com.lanbedor.cart

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Simple [LinearLayoutManager] that allows controlling if its items can be scrolled or not.
 */
internal class ScrollControllableLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollable: Boolean = true

    /**
     * Returns false whenever scrolling is disabled. Otherwise it defers to the parent result, so
     * disabling can never force true.
     */
    override fun canScrollVertically(): Boolean {
        return scrollable && super.canScrollVertically()
    }

    fun setScrollable(isScrollable: Boolean) {
        scrollable = isScrollable
    }
}
