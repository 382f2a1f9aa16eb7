package app.gallery4

import androidx.recyclerview.widget.GridLayoutManager
import chat.date.PhotoItemState
import gallery.PhotosListAdapter

/** Spans of the photo grid's rows: a photo takes one column, a date or the loading row the whole row. */
internal class ApplyLayoutContinuation(private val adapter: PhotosListAdapter, private val span: Int) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (adapter.currentList.getOrNull(position) is PhotoItemState) span else 3
}
