package com.lanbedor.kustom.view.telroZo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.lanbedor.kustom.R
import com.lanbedor.kustom.databinding.LayoutColorSelectorBinding
import com.lanbedor.kustom.model.dataholders.ContentLayout
import com.lanbedor.kustom.utils.DensityHelper
import com.lanbedor.kustom.view.animation.AnimationHelper
import com.lanbedor.kustom.view.constraint.ConstraintBuilder
import com.lanbedor.kustom.view.page.ConstraintSetApplier

/**
 * Shows a horizontal row of colour chips in binding.colorList, plus a view tagged "selector"
 * pinned to the start edge of the chip whose tag equals contentLayout.colorKey. setColors must run
 * before any chip click or selectorX read, because it sets contentLayout and creates every tagged
 * view.
 */
internal class ColorSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater
    private val binding: LayoutColorSelectorBinding

    /**
     * Set only by setColors. moveSelectorTo writes colorKey on this same object, so the caller's
     * ContentLayout changes too.
     */
    private lateinit var contentLayout: ContentLayout
    private var onColorClicked: ((ContentLayout) -> Unit)? = null

    /**
     * This is meaningful only after setColors has added the selector view to colorList.
     */
    val selectorX: Float
        get() {
            val selector = binding.colorList.findViewWithTag<View>("selector")
            return selector.x
        }

    init {
        inflater = LayoutInflater.from(context)
        // The two-argument inflate attaches the inflated views to this FrameLayout.
        binding = LayoutColorSelectorBinding.inflate(inflater, this)
    }

    fun setColors(newLayout: ContentLayout) {
        contentLayout = newLayout

        val constraintLayout = binding.colorList
        // Clearing the old chips, spaces and selector keeps a repeated setColors from leaving
        // duplicate tags for findViewWithTag to match.
        constraintLayout.removeAllViews()

        // Each block given to addConstraint captures view ids that are generated before the block
        // is registered.
        val constraintHelper = ConstraintBuilder(constraintLayout)

        // Add spaces at start & end
        val startSpaceLayout = View.inflate(context, R.layout.space, null)
        // ConstraintSet links views by id, so every inflated copy needs its own distinct id.
        startSpaceLayout.id = ViewCompat.generateViewId()
        startSpaceLayout.tag = "start_space"

        val endSpaceLayout = View.inflate(context, R.layout.space, null)
        endSpaceLayout.id = ViewCompat.generateViewId()
        endSpaceLayout.tag = "end_space"

        // Position comes from the constraints, not from the order children are added. For colours
        // A, B, C the row is start_space, A, B, C, end_space.
        constraintLayout.addView(endSpaceLayout)
        constraintLayout.addView(startSpaceLayout)

        constraintHelper.addConstraint { constraintSet, _ ->
            constraintSet.connect(startSpaceLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(startSpaceLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(startSpaceLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            constraintSet.connect(endSpaceLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(endSpaceLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(endSpaceLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        // Add Color chips
        addColorChips(constraintLayout, constraintHelper, startSpaceLayout, endSpaceLayout)

        // Add selector
        val selector = View.inflate(context, R.layout.selector, null)
        selector.id = ViewCompat.generateViewId()
        selector.tag = "selector"

        // This lookup happens after addColorChips, so the chips exist. colorKey must match one
        // entry of availableColors, since currentColor.id and findViewById are used below.
        val currentColor = constraintLayout.findViewWithTag<View>(contentLayout.colorKey)

        constraintLayout.addView(selector)
        constraintHelper.addConstraint { constraintSet, _ ->
            constraintSet.connect(selector.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(selector.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // Only START is linked, so the selector's left edge follows the chip while TOP and
            // BOTTOM centre it vertically.
            constraintSet.connect(selector.id, ConstraintSet.START, currentColor.id, ConstraintSet.START)
        }

        // Add margins in the current color view
        val colorChip = currentColor.findViewById<FrameLayout>(R.id.colorChip)
        // The cast requires colorChip's parent inside the chip layout to be a ConstraintLayout;
        // moveSelectorTo reaches that parent as R.id.colorArea.
        val params = colorChip.layoutParams as ConstraintLayout.LayoutParams
        val margin = DensityHelper.dpToPixels(7f, context).toInt()
        // The margins are set on params in place. moveSelectorTo later moves this same 7 dp inset
        // between chips through ConstraintSet and resets the old chip to 0.
        params.setMargins(margin, margin, margin, margin)

        // Mutating layoutParams in place does not trigger a relayout by itself, so one is
        // requested here.
        constraintLayout.requestLayout()
    }

    /**
     * The callback fires only when a click moves the selector to a different chip. It never fires
     * from setColors.
     */
    fun setOnColorClicked(onClicked: (ContentLayout) -> Unit) {
        this.onColorClicked = onClicked
    }

    private fun addColorChips(
        constraintLayout: ConstraintLayout,
        constraintHelper: ConstraintBuilder,
        startSpaceLayout: View,
        endSpaceLayout: View
    ) {
        val colors = contentLayout.availableColors
        // Chips are found by their colorKey tag. If two entries share a key, lookups resolve to
        // only one of those chips.
        colors.forEachIndexed { index, definition ->
            val colorChip = View.inflate(context, R.layout.colorChip, null)
            colorChip.id = ViewCompat.generateViewId()
            colorChip.tag = definition.colorKey
            // Color.parseColor throws IllegalArgumentException on an unparsable string, which
            // aborts setColors partway through building the row.
            val parsedColor = Color.parseColor(definition.backgroundColorHex)

            val colorChipImage = colorChip.findViewById<ImageView>(R.id.colorChipImage)
            colorChipImage.imageTintList = ColorStateList.valueOf(parsedColor)

            constraintLayout.addView(colorChip)
            constraintHelper.addConstraint { constraintSet, _ ->
                constraintSet.connect(colorChip.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(colorChip.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                // A one-colour list takes both this branch and the last-index branch, so that chip
                // sits between the two spaces.
                if (index == 0) {
                    constraintSet.connect(colorChip.id, ConstraintSet.START, startSpaceLayout.id, ConstraintSet.END)
                } else {
                    // The previous chip was added in the prior iteration, so its tag lookup finds
                    // a view.
                    val previousColor = constraintLayout.findViewWithTag<View>(colors[index - 1].colorKey)
                    constraintSet.connect(colorChip.id, ConstraintSet.START, previousColor.id, ConstraintSet.END)
                }

                if (index == colors.size - 1) {
                    constraintSet.connect(colorChip.id, ConstraintSet.END, endSpaceLayout.id, ConstraintSet.START)
                }
            }

            // The listener captures this definition's colorKey, not the index.
            colorChip.setOnClickListener { moveSelectorTo(definition.colorKey) }
        }
    }

    private fun moveSelectorTo(colorKey: String) {
        val selector = binding.colorList.findViewWithTag<View>("selector")
        val newColor = binding.colorList.findViewWithTag<View>(colorKey)

        // The current chip is the one tagged with contentLayout.colorKey, which always names the
        // chip the selector is constrained to. If nothing matches, requireNotNull throws
        // IllegalArgumentException.
        val currentColor = requireNotNull(
            binding.colorList.findViewWithTag<View>(contentLayout.colorKey)
        )

        // Clicking the chip that is already selected returns before any animation, constraint
        // change or callback.
        if (newColor == currentColor) return

        AnimationHelper.animate(binding.colorList, 200)

        // Apply new constraints
        val constraintSetApplier = ConstraintSetApplier()
        // Only the selector's START link is replaced. The TOP and BOTTOM links set in setColors
        // stay in place.
        constraintSetApplier.applyTo(binding.colorList) { constraintSet ->
            constraintSet.connect(selector.id, ConstraintSet.START, newColor.id, ConstraintSet.START)
        }

        // Reset old color
        val previousColorArea = currentColor.findViewById<ConstraintLayout>(R.id.colorArea)
        // This zeroes the margins that setColors or an earlier move gave the previously selected
        // chip.
        constraintSetApplier.applyTo(previousColorArea) { constraintSet ->
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.TOP, 0)
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.BOTTOM, 0)
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.START, 0)
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.END, 0)
        }

        // Set new color
        val newColorArea = newColor.findViewById<ConstraintLayout>(R.id.colorArea)
        // The new chip gets the same 7 dp inset that setColors gives the initial chip.
        constraintSetApplier.applyTo(newColorArea) { constraintSet ->
            val margin = DensityHelper.dpToPixels(7f, context).toInt()
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.TOP, margin)
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.BOTTOM, margin)
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.START, margin)
            constraintSet.setMargin(R.id.colorChip, ConstraintSet.END, margin)
        }

        // colorKey is updated last so that the next click's requireNotNull lookup finds the chip
        // just selected, and the callback sees the new key.
        contentLayout.colorKey = colorKey
        onColorClicked?.invoke(contentLayout)
    }
}
