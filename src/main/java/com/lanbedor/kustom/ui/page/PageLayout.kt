/*
 * Renders one page as a ConstraintLayout of picture, text, cell and background children built from
 * PageViewData. setPageData compares the new data with the stored one: the background color is
 * reapplied when the layout or the color changed, but children are rebuilt only when there was no
 * previous data or isSameLayout is false. Existing children of each kind are reused by position,
 * extra ones are added through addElementView and surplus ones dropped by removeViewsFrom, each
 * batch as one updateConstraints call on the DelegatingHandler. Afterwards every child is shown
 * under a sequential fade-out then fade-in transition.
 */
package com.lanbedor.kustom.ui.page

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.cell.CellLayout
import com.lanbedor.shared.custo.model.ElementLayout
import elements.BackgroundView
import elements.PageClickListener
import app.layout.PicturesData
import app.crop.ImageElementView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.layout.LayoutUtils
import app.delegates.DelegatingHandler
import text.element.TextElementView
import app.page.PageViewData

class PageLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Receives each batch of child constraint edits; the lambda is given the ConstraintSet to
     * change.
     */
    private val transitionQueue = DelegatingHandler(this)
    /**
     * Last data bound; null until the first call, which forces a full build.
     */
    private var pageData: PageViewData? = null

    companion object {

        @JvmStatic
        fun setPageData(layout: PageLayout, data: PageViewData, onClickListener: ((PageViewData) -> Unit)?) {
            val previous = layout.pageData
            layout.pageData = data
            val background = data.backgroundColor

            // Example: same layout with the color going from "#FFFFFF" to "#000000" only repaints
            // the background and leaves children untouched; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (previous == null || !previous.isSameLayout(data) || previous.backgroundColor != background) {
                layout.setBackgroundColor(Color.parseColor(background))
                // Child views are only rebuilt when the page layout itself changed
                if (previous == null || !previous.isSameLayout(data)) {
                    // Guidelines are removed outright rather than reused.
                    val guidelines =
                        (0 until layout.childCount).map { layout.getChildAt(it) }
                            .filterIsInstance<Guideline>()
                    guidelines.forEach { layout.removeView(it) }

                    // Wraps the pictures with the page shape, which is the fallback when an
                    // element has no shape of its own.
                    val pictures =
                        PicturesData(data.pictures, data.shape)

                    val imageViews =
                        (0 until layout.childCount).map { layout.getChildAt(it) }
                            .filterIsInstance<ImageElementView>()
                    // Hidden before rebinding so that the VISIBLE pass below is what the fade
                    // transition animates.
                    imageViews.forEach { it.visibility = View.GONE }
                    layout.transitionQueue.updateConstraints { set, _ ->
                        // Views are reused by position; no click or drop callback is given here, so
                        // none is selected and every view stops answering taps.
                        pictures.pictures.forEachIndexed { index, element ->
                            val view = imageViews.getOrNull(index) ?: ImageElementView(layout.context)
                            val placeHolderColor = Color.parseColor(data.backgroundColor)
                            view.bindImageData(element.content, element.shape ?: pictures.pageShape, placeHolderColor, false, null)
                            view.isClickable = false
                            // A reused view is already a child with an id, so only its constraints
                            // change; a new one also needs an id and addView.
                            if (index < imageViews.size) LayoutUtils.applyLayout(view, set, element.layout)
                            else layout.addElementView(view, set, element.layout)
                        }
                        // Example: 4 existing views and 2 pictures remove the views at positions 2
                        // and 3.
                        layout.removeViewsFrom(pictures.pictures.size, imageViews)
                    }

                    val textViews =
                        (0 until layout.childCount).map { layout.getChildAt(it) }
                            .filterIsInstance<TextElementView>()
                    textViews.forEach { it.visibility = View.GONE }
                    layout.transitionQueue.updateConstraints { set, _ ->
                        // Reused views keep their visibility; new ones start GONE. No click callback.
                        data.texts.forEachIndexed { index, item ->
                            val view = textViews.getOrNull(index)
                                ?: TextElementView(layout.context).also { it.visibility = View.GONE }
                            view.bind(item, null)
                            if (index < textViews.size) LayoutUtils.applyLayout(view, set, item.textModel.layout)
                            else layout.addElementView(view, set, item.textModel.layout)
                        }
                        // Same positional pairing as pictures: surplus text views beyond
                        // data.texts.size are removed.
                        layout.removeViewsFrom(data.texts.size, textViews)
                    }

                    val cellLayouts =
                        (0 until layout.childCount).map { layout.getChildAt(it) }
                            .filterIsInstance<CellLayout>()
                    cellLayouts.forEach { it.visibility = View.GONE }
                    layout.transitionQueue.updateConstraints { set, _ ->
                        // Cells pair with views by position and are bound without callbacks.
                        data.cells.forEachIndexed { index, element ->
                            val view = cellLayouts.getOrNull(index) ?: CellLayout(layout.context)
                            // Bound with the page identifier and two null callbacks.
                            view.bindCells(data.identifier, element, null, null)
                            if (index < cellLayouts.size) LayoutUtils.applyLayout(view, set, element.layout)
                            else layout.addElementView(view, set, element.layout)
                        }
                        layout.removeViewsFrom(data.cells.size, cellLayouts)
                    }

                    val backgroundViews =
                        (0 until layout.childCount).map { layout.getChildAt(it) }
                            .filterIsInstance<BackgroundView>()
                    // Background views are never reused: all are removed and one new view is added
                    // per video.
                    backgroundViews.forEach { layout.removeView(it) }
                    // Each video slot gets a fresh background view placed by its own layout.
                    layout.transitionQueue.updateConstraints { constraintSet, _ ->
                        data.videos.forEach { video ->
                            layout.addElementView(BackgroundView(layout.context, video), constraintSet, video.layout)
                        }
                    }

                    val transitions = TransitionSet().apply {
                        // Sequential ordering makes the fade-out finish before the fade-in starts.
                        ordering = TransitionSet.ORDERING_SEQUENTIAL
                        addTransition(Fade(Fade.OUT))
                        addTransition(Fade(Fade.IN))
                    }
                    // beginDelayedTransition records the current state, so the visibility changes
                    // made right after are animated.
                    TransitionManager.beginDelayedTransition(layout, transitions)
                    // Forces every child visible, including any set GONE above.
                    layout.children.toList().forEach { it.visibility = View.VISIBLE }

                    // The click listener is installed only on a rebuild; a null listener leaves
                    // any earlier one in place.
                    onClickListener?.let { listener ->
                        layout.setOnClickListener(
                            PageClickListener(0, listener, data)
                        )
                    }
                }
            }
        }
    }

    fun addElementView(rc: ViewGroup, constraintSet: ConstraintSet, elementLayout: ElementLayout) {
        // ConstraintSet addresses views by id, so each new view needs a unique one before
        // constraints are applied.
        rc.id = ViewCompat.generateViewId()
        LayoutUtils.applyLayout(rc, constraintSet, elementLayout)
        addView(rc)
    }

    fun removeViewsFrom(index: Int, currentViewTags: List<View>) {
        // Removes the views at position index and after; the guard skips subList when index is
        // past the end, where it would throw.
        if (currentViewTags.size > index) {
            currentViewTags.subList(index, currentViewTags.size).forEach { removeView(it) }
        }
    }
}
