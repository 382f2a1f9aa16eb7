/*
 * Frames a PageLayout inside an optional presentation image. The frame is inflated in init before
 * the view fields are looked up. showPresentation always binds the page data first, with no click
 * listener. With no presentation it resets the guidelines to the full frame and hides both images.
 * Otherwise it places the three guidelines as fractions of the presentation's size, loads the
 * asset into the above or below image, and anchors the page. Both paths post the page ratio to the
 * DelegatingHandler.
 */
package com.lanbedor.kustom.ui.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanbedor.kustom.R
import app.delegates.DelegatingHandler
import app.page.PageViewData
import app.page.PresentationViewData

class PresentationLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val sceneAnimator = DelegatingHandler(this)

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this must stay above
     * the findViewById fields or they would find no views and fail on assignment.
     */
    init {
        inflate(context, R.layout.presentation_frame_layout, this)
    }

    private val startGuideline: Guideline = findViewById(R.id.guideline_start)
    private val endGuideline: Guideline = findViewById(R.id.guideline_end)
    private val topGuideline: Guideline = findViewById(R.id.guideline_top)
    private val startAnchor: View = findViewById(R.id.start_anchor)
    private val endAnchor: View = findViewById(R.id.end_anchor)
    private val topAnchor: View = findViewById(R.id.top_anchor)
    private val aboveBackground: ImageView = findViewById(R.id.iv_above_background)
    private val belowBackground: ImageView = findViewById(R.id.iv_below_background)
    private val pageLayout: PageLayout = findViewById(R.id.page)

    /**
     * Full frame: top 0, start 0, end 1, page tied to the guidelines and no image shown.
     */
    private fun setNoPresentation(ratio: Double) {
        topGuideline.setGuidelinePercent(0F)
        startGuideline.setGuidelinePercent(0F)
        endGuideline.setGuidelinePercent(1F)
        aboveBackground.visibility = GONE
        belowBackground.visibility = GONE
        anchorPage(false)
        sceneAnimator.postViewUpdate(pageLayout, ratio)
    }

    fun showPresentation(presentation: PresentationViewData?, pageData: PageViewData) {
        val page = pageLayout
        PageLayout.setPageData(page, pageData, null)
        val ratio = pageData.pageRatio

        if (presentation == null) {
            setNoPresentation(ratio)
            return
        }
        val contentX = presentation.contentXTmm
        val width = presentation.widthTmm.toFloat()
        // Example: contentYTmm 20 and heightTmm 200 put the top guideline at 0.1.
        val topPercent = presentation.contentYTmm.toFloat() / presentation.heightTmm.toFloat()
        val pageWidth = pageData.pageWidthTmm

        // Place the page inside the presentation frame
        topGuideline.setGuidelinePercent(topPercent)
        // Example: contentXTmm 10, widthTmm 200 and pageWidth 180 put start at 0.05 and end at
        // 0.95.
        startGuideline.setGuidelinePercent(contentX / width)
        endGuideline.setGuidelinePercent((contentX + pageWidth) / width)

        // Only the chosen image is shown; the other is set GONE.
        val background = if (presentation.above) {
            belowBackground.visibility = GONE
            aboveBackground
        } else {
            aboveBackground.visibility = GONE
            belowBackground
        }
        background.visibility = VISIBLE
        // DiskCacheStrategy.NONE keeps Glide from caching on disk, so each call loads the asset
        // path again.
        Glide.with(background.context).load(presentation.assetPath).diskCacheStrategy(DiskCacheStrategy.NONE).into(background)

        // Example: a frame 200 wide around a page 180 wide pins the page to the anchor views; an
        // equal or narrower frame uses the guidelines.
        anchorPage(width > pageWidth)
        sceneAnimator.postViewUpdate(page, ratio)
    }

    /**
     * Anchors the page's top, start and end to the anchor views when [toAnchors], else to the
     * guidelines; any bottom constraint stays.
     */
    private fun anchorPage(toAnchors: Boolean) = sceneAnimator.updateConstraints { set, _ ->
        val page = pageLayout.id
        // connect replaces any earlier constraint on that side, so switching between anchors and
        // guidelines leaves no stale link.
        set.connect(page, ConstraintSet.TOP, (if (toAnchors) topAnchor else topGuideline).id, ConstraintSet.TOP)
        set.connect(page, ConstraintSet.START, (if (toAnchors) startAnchor else startGuideline).id, ConstraintSet.START)
        set.connect(page, ConstraintSet.END, (if (toAnchors) endAnchor else endGuideline).id, ConstraintSet.END)
    }
}
