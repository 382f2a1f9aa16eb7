/*
 * Shows fonts in a horizontally scrolling grid with a span count of 1, which makes a single row;
 * bindData replaces the adapter with a FontAdapter over the given fonts and the caller's coroutine
 * scope.
 */
package com.lanbedor.kustom.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.kustom.view.adapter.FontAdapter
import com.lanbedor.kustom.view.dataholder.FontChooserData
import kotlinx.coroutines.CoroutineScope

internal class FontChooserLayout(context: Context, attributes: AttributeSet?): RecyclerView(context, attributes) {
    init {
        layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    }

    fun bindData(data: FontChooserData, bindingScope: CoroutineScope) {
        adapter = FontAdapter(data.fonts, bindingScope)
    }
}
