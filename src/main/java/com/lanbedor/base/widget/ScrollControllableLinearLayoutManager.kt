package com.lanbedor.base.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControllableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Always returns false, replacing the behaviour p inherits from LinearLayoutManager.
     */
    override fun p(): Boolean = false
}
