/*
 * A text view that acts as a drop target: its DragEventListener sends a remove drop's position to
 * the model and passes this view to ViewChildren.setVisible with false once the drag ends.
 */
package com.valnoro.polabox.customization.album.custo.selection

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.valnoro.polabox.customization.album.custo.dragdrop.DragCallback
import com.valnoro.polabox.customization.album.custo.dragdrop.DragEventListener
import com.valnoro.polabox.customization.selection.actions.RemoveFromSelectionModel
import com.valnoro.polabox.shared.ViewChildren

class AlbumRemoveFromSelectionView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    var model: RemoveFromSelectionModel? = null

    init {
        setOnDragListener(DragEventListener(object : DragCallback {
            override fun onDragEnded(data: Any) {
                ViewChildren.setVisible(this@AlbumRemoveFromSelectionView, false)
            }

            override fun onRemoveFromSelection(position: Int) {
                // Nothing happens if the model has not been assigned yet.
                model?.removeFromSelection(position)
            }
        }))
    }

}
