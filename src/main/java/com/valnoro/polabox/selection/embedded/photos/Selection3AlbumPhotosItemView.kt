/*
 * Inflates the album photo cell and forces it to be square.
 */
package com.valnoro.polabox.selection.embedded.photos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valnoro.polabox.R

class Selection3AlbumPhotosItemView
constructor(
    context: Context,
    attrs: AttributeSet)
    : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.selection3_album_photo_item, this)
    }

    // Square item: the height follows the width.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored entirely, so a cell 90 px wide is measured 90 px
        // tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
