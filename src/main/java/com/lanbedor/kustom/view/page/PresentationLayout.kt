/*
 * Places a PageLayout inside an optional presentation backdrop that is shown from an image
 * resource or a file. bind first binds the page, then either positions it from a
 * PresentationDefinition or falls back to a full-width page with no backdrop. The page is placed
 * using three guidelines, whose percentages are derived from the definition's content offsets and
 * sizes, or using three anchor views from the inflated layout. The chosen set is wired in through
 * the shared ConstraintsUpdater, and an aspect ratio is applied after it.
 */
package com.lanbedor.kustom.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanbedor.kustom.R
import com.lanbedor.kustom.model.Asset
import com.lanbedor.kustom.model.dataholders.PresentationDefinition
import com.lanbedor.kustom.view.dataholder.PageData
import com.lanbedor.kustom.view.utils.Bindable
import com.lanbedor.kustom.view.utils.BindingDelegate
import com.lanbedor.kustom.view.utils.ConstraintsUpdater
import kotlinx.coroutines.CoroutineScope

class PresentationLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Bindable {
    private val renderer = BindingDelegate()
    private val constraintApplier = ConstraintsUpdater(this)
    /**
     * Holds the page ratio and the page width in the same units as the definition's widthTmm, so
     * the two widths can be compared.
     */
    private data class PageDimensions(val ratio: Float, val widthTmm: Int)

    private val startGuideline: Guideline
    private val endGuideline: Guideline
    private val topGuideline: Guideline
    private val startAnchor: View
    private val endAnchor: View
    private val topAnchor: View
    private val backgroundView: ImageView
    private val pageLayout: PageLayout

    init {
        // The children come from view_presentation, so every findViewById below expects its id to
        // exist in that layout.
        inflate(context, R.layout.view_presentation, this)
        startGuideline = findViewById(R.id.guideline_start)
        endGuideline = findViewById(R.id.guideline_end)
        topGuideline = findViewById(R.id.guideline_top)
        startAnchor = findViewById(R.id.start_anchor)
        endAnchor = findViewById(R.id.end_anchor)
        topAnchor = findViewById(R.id.top_anchor)
        backgroundView = findViewById(R.id.iv_background)
        pageLayout = findViewById(R.id.page)
        setBackgroundColor(h.c.f.k.a.a(context, R.color.presentation_background))
    }

    private fun showImageResource(@DrawableRes displayableAssetId: Int) {
        backgroundView.run {
            visibility = View.VISIBLE
            setImageResource(displayableAssetId)
        }
    }

    private fun showImagePath(displayableAssetPath: String) {
        backgroundView.run {
            visibility = View.VISIBLE
            // Glide loads the file path into the background view asynchronously, using this
            // layout's context.
            Glide.with(this@PresentationLayout.context).load(displayableAssetPath)
                .diskCacheStrategy(DiskCacheStrategy.a_4).into(this)
        }
    }

    /**
     * This when is used as an expression with no else branch, so it must cover every Asset
     * subtype; a new subtype will not compile until it is handled here.
     */
    private fun showAsset(asset: Asset) = when (asset) {
        is Asset.Res -> showImageResource(asset.resId)
        is Asset.File -> showImagePath(asset.path)
    }

    private fun applyRatioConstraints(ratio: Float, useAnchors: Boolean) {
        // Pins the page either to the anchor views or to the guidelines
        constraintApplier.update {
            // Anchors are used only when the presentation is wider than the page, as decided in
            // applyDefinition.
            if (useAnchors) {
                connect(pageLayout.id, TOP, topAnchor.id, TOP)
                connect(pageLayout.id, START, startAnchor.id, START)
                connect(pageLayout.id, END, endAnchor.id, END)
            } else {
                connect(pageLayout.id, TOP, topGuideline.id, TOP)
                connect(pageLayout.id, START, startGuideline.id, START)
                connect(pageLayout.id, END, endGuideline.id, END)
            }
        }
        // The applier receives the inverse of the page ratio: a ratio of 1.5 passes about 0.667,
        // and a ratio of 0 would pass Infinity.
        constraintApplier.setRatio(pageLayout, 1f / ratio)
    }

    private fun applyDefinition(pres: PresentationDefinition, pageDimensions: PageDimensions) {
        // Guideline percentages are fractions of the presentation size. With widthTmm 300,
        // contentXTmm 30 and a page width of 240, left is 0.1 and right is (240 + 30) / 300 = 0.9.
        // A zero presentation width or height gives NaN or Infinity.
        val left = pres.contentXTmm.toFloat() / pres.widthTmm
        val top = pres.contentYTmm.toFloat() / pres.heightTmm
        val right = (pageDimensions.widthTmm + pres.contentXTmm).toFloat() / pres.widthTmm
        topGuideline.setGuidelinePercent(top)
        startGuideline.setGuidelinePercent(left)
        endGuideline.setGuidelinePercent(right)
        showAsset(pres.asset)
        // This extra update runs only for definitions marked isAbove, and it passes the page's
        // elevation plus one.
        if (pres.isAbove) {
            constraintApplier.update {
                K(backgroundView.id, pageLayout.elevation + 1f)
            }
        }
        // In the example above, 300 > 240, so the page is pinned to the anchors instead of the
        // guidelines.
        applyRatioConstraints(pageDimensions.ratio, pres.widthTmm > pageDimensions.widthTmm)
    }

    private fun setNoPresentation(ratio: Float) {
        // With guidelines at 0, 0 and 1 the page spans the full width from the top, and the
        // backdrop is hidden with GONE.
        topGuideline.setGuidelinePercent(0f)
        startGuideline.setGuidelinePercent(0f)
        endGuideline.setGuidelinePercent(1f)
        backgroundView.visibility = View.GONE
        applyRatioConstraints(ratio, false)
    }

    fun bind(
        definition: PresentationDefinition?, pageData: PageData, bindingScope: CoroutineScope,
        failedPhotosIds: Collection<String>
    ) {
        bindWith(bindingScope) {
            // The page is bound with the action's own scope before the presentation constraints
            // are applied.
            pageLayout.bind(pageData, this, failedPhotosIds)
            val pageDimensions = PageDimensions(pageData.ratio, pageData.widthTmm)
            // applyDefinition returns Unit, never null, so the elvis branch runs only when
            // definition is null.
            definition?.run { applyDefinition(this, pageDimensions) } ?: setNoPresentation(pageDimensions.ratio)
        }
    }

    override fun bindWith(bindingScope: CoroutineScope, bindingAction: CoroutineScope.() -> Unit) {
        renderer.bind(bindingScope, bindingAction)
    }

    /**
     * Forwards to the binding delegate; this method does not call pageLayout.clear() itself.
     */
    override fun clear() {
        renderer.clear()
    }
}
