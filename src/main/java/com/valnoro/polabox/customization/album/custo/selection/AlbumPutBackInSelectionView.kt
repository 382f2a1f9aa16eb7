/*
 * A horizontal drop target on the album customization screen. It inflates its own layout, then
 * uses a DragEventListener to forward a put-back drop's position to the model and to hide itself
 * when the drag ends.
 */
package com.valnoro.polabox.customization.album.custo.selection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.custo.dragdrop.DragCallback
import com.valnoro.polabox.customization.album.custo.dragdrop.DragEventListener
import com.valnoro.polabox.customization.selection.actions.AlbumCustoViewModel
import com.valnoro.polabox.shared.ViewChildren

class AlbumPutBackInSelectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var model: AlbumCustoViewModel? = null

    init {
        inflate(context, R.layout.album_put_back_in_selection, this)
        orientation = HORIZONTAL
        setOnDragListener(DragEventListener(object : DragCallback {
            override fun onPutBackInSelection(position: Int) {
                // The model is nullable and assigned from outside, so a drop that arrives before
                // it is set does nothing.
                model?.putBackInSelection(position)
            }

            override fun onDragEnded(data: Any) {
                ViewChildren.setVisible(this@AlbumPutBackInSelectionView, false)
            }
        }))
    }

}
