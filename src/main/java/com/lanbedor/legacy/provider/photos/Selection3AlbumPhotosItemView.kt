/*
 * Hosts one album photo cell, inflated into a frame and sized from the width alone.
 */
package com.lanbedor.legacy.provider.photos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import selection.LayoutIds

internal class Selection3AlbumPhotosItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, LayoutIds.selection3_album_photo_item, this)
    }

    /**
     * Keeps the item square: the height follows the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed twice, so an exact 120 px column width also measures the height
        // as exactly 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
