/*
 * Grid layout manager whose vertical scrolling can be turned off by a flag.
 */
package com.lanbedor.kustom.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class ScrollControllableGridLayoutManager(
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {
    private var scrollEnabled = true

    /**
     * Scrolling needs both the flag and the base class check to allow it.
     */
    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
}
