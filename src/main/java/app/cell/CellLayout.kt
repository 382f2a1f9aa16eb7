/*
 * Binds a CellItemModel into this ConstraintLayout, reusing child views instead of recreating
 * them. bindCells queues the shape background with post and drops the Guideline children. It then
 * makes two passes through multiAdapter.updateConstraints: first pictures into ImageElementView
 * children, then texts into TextElementView children. Each pass snapshots the existing views of
 * its type, rebinds them by index, adds new views for extra items and hands surplus views to
 * removeExtraViews. Calling bindCells again with fewer items therefore shrinks the layout to
 * match.
 */
package app.cell

import app.crop.ImageElementView
import lifecycle.applyShapeBackground
import android.graphics.Color
import android.graphics.Paint
import app.layout.LayoutUtils
import app.layout.DroppedImageHandler
import app.layout.PageImageClickListener
import app.page.DrawablePicture
import text.element.TextElementView
import app.delegates.DelegatingHandler
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

class CellLayout(
    context: Context,
) : ConstraintLayout(context, null, 0) {
    /**
     * Both binding passes run through this handler's updateConstraints, whose lambda receives the
     * set that LayoutUtils.applyLayout writes each child's layout into.
     */
    val multiAdapter = DelegatingHandler(this)

    fun bindCells(
        pageId: String,
        cellData: CellItemModel,
        onImageClicked: Function2<ImagePicture, PrintCustoPageElement, Unit>?,
        updateImagePositionsCallback: Function2<ImageLocationInContent, PrintCustoPageElement, Unit>?,
    ) {
        // Posting defers the background until this view's message queue runs it, after bindCells
        // has returned.
        post {
            // 1dp transparent stroke; parseColor throws on a malformed hex string.
            val paint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = 1f * context.resources.displayMetrics.density
                color = Color.TRANSPARENT
            }
            applyShapeBackground(cellData.shape, cellData.colorHex?.let { Color.parseColor(it) } ?: Color.TRANSPARENT, paint)
        }
        // guidelines are dropped before the constraint sets are rebuilt
        val oldHelpers = mutableListOf<View>()
        // Guidelines are gathered first and removed afterwards, because removing them inside the
        // index loop would shift later children and skip some.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Guideline) oldHelpers.add(child)
        }
        for (h in oldHelpers) {
            removeView(h)
        }
        val existingImageViews = ArrayList<ImageElementView>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ImageElementView) existingImageViews.add(child)
        }
        multiAdapter.updateConstraints { set, _ ->
            // Existing image views are reused in order; pictures beyond them get new views.
            cellData.pictures.forEachIndexed { index, result ->
                val location = ImageLocationInContent(pageId, result.slotId)
                @Suppress("UNCHECKED_CAST")
                val onImageDropped = (updateImagePositionsCallback as ((Any?, ImageLocationInContent) -> Unit)?)
                    ?.let { DroppedImageHandler(it, location, 1) }
                // For example, with 3 existing image views and 5 pictures, indices 3 and 4 get new
                // views; with 2 pictures, the third existing view is removed after the loop.
                val element = existingImageViews.getOrNull(index) ?: ImageElementView(context)
                element.bindImageData(result.content, result.shape, cellData.colorHex?.let { Color.parseColor(it) } ?: Color.TRANSPARENT, false, onImageDropped)
                // Drawable pictures, and every image when no listener is given, are not clickable.
                if (result.content !is DrawablePicture && onImageClicked != null) {
                    element.setOnClickListener(PageImageClickListener(onImageClicked, pageId, result, 1))
                } else {
                    element.isClickable = false
                }
                // Only new views are added, and each gets a generated id because constraint sets
                // address views by id.
                if (index >= existingImageViews.size) {
                    addView(element)
                    element.id = View.generateViewId()
                }
                LayoutUtils.applyLayout(element, set, result.layout)
            }
            removeExtraViews(cellData.pictures.size, existingImageViews)
        }
        // Text views are gathered after the picture pass, so image views added or removed there do
        // not affect this list.
        val existingTextViews = ArrayList<TextElementView>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextElementView) existingTextViews.add(child)
        }
        multiAdapter.updateConstraints { set, _ ->
            // Existing text views are rebound by index; texts beyond them get new views.
            cellData.texts.forEachIndexed { index, text ->
                val view = if (index < existingTextViews.size) existingTextViews[index] else TextElementView(context)
                view.bind(text, null)
                if (index >= existingTextViews.size) {
                    addView(view)
                    view.id = View.generateViewId()
                }
                LayoutUtils.applyLayout(view, set, text.textModel.layout)
            }
            removeExtraViews(cellData.texts.size, existingTextViews)
        }
    }

    /**
     * Here childCount is the number of items kept, not the layout's child count. With 4 views and
     * 2 items, the views at positions 2 and 3 are removed; with as many items as views, or more,
     * nothing is removed.
     */
    fun removeExtraViews(
        childCount: Int,
        views: List<View>,
    ) {
        if (views.size > childCount) {
            views.subList(childCount, views.size).forEach { removeView(it) }
        }
    }
}
