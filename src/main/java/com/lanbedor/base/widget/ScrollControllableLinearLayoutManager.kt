package com.lanbedor.base.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControllableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Always returns false, replacing the behaviour canScrollVertically inherits from LinearLayoutManager.
     */
    override fun canScrollVertically(): Boolean = false
}
