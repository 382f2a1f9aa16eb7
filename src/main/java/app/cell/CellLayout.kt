package app.cell

import app.crop.ImageElementView
import app.tasks.DispatchRunnable
import app.layout.LayoutUtils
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
    val multiAdapter = DelegatingHandler(this)

    fun bindCells(
        pageId: String,
        cellData: CellItemModel,
        onImageClicked: Function2<ImagePicture, PrintCustoPageElement, Unit>?,
        updateImagePositionsCallback: Function2<ImageLocationInContent, PrintCustoPageElement, Unit>?,
    ) {
        // Posting queues this dispatch to run after bindCells returns, not during it.
        post(DispatchRunnable(1, cellData, this))
        // guidelines are dropped before the constraint sets are rebuilt
        val oldHelpers = mutableListOf<View>()
        // All guidelines are collected before any is removed, so removal does not shift the
        // indices being iterated.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Guideline) oldHelpers.add(child)
        }
        for (h in oldHelpers) {
            removeView(h)
        }
        // Image views are collected after the guidelines are gone, and their child order decides
        // which result reuses which view.
        val existingImageViews = ArrayList<ImageElementView>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ImageElementView) existingImageViews.add(child)
        }
        val imagesUpdate = CellUpdateLambda(this, pageId, cellData.pictures, cellData.colorHex, existingImageViews, onImageClicked, updateImagePositionsCallback)
        multiAdapter.updateConstraints { set, _ -> imagesUpdate(set) }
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

    fun removeExtraViews(
        childCount: Int,
        views: List<View>,
    ) {
        // Nothing is removed when views has childCount entries or fewer; childCount here is the
        // parameter, not the layout's own count.
        if (views.size > childCount) {
            views.subList(childCount, views.size).forEach { removeView(it) }
        }
    }
}
