/*
 * A tab bar for the calendar cover editor with three tabs (shapes, photos, colours), each opening
 * its own bottom-sheet panel. Tab clicks go to the presenter, which calls back into the show*Sheet
 * methods. toggleSheet then opens the panel, after collapsing any other, or closes it if it is
 * already open. Sheet state callbacks keep the UI in step: expanding enables Done and locks the
 * tabs, while collapsing unlocks them and resets selection and presenter interaction. The photos
 * sheet also reports its top offset and height to the presenter as it moves.
 */
package com.valnoro.polabox.customization.calendar.cover.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.valnoro.polabox.customization.calendar.cover.CalendarCoverShape
import com.valnoro.polabox.customization.calendar.cover.getTopOffset
import com.valnoro.polabox.customization.calendar.cover.tabbar.shape.CalendarShapeTileView
import com.valnoro.polabox.databinding.CalendarCoverTabBarBinding
import com.valnoro.polabox.selection.SelectionPanels
import com.valnoro.polabox.selection.sheet.BottomSheetPanel
import com.valnoro.polabox.shared.children

class CalendarCoverTabBarView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), CalendarCoverTabBarContract {

    /**
     * Inflating with this as parent attaches the layout directly into this RelativeLayout.
     */
    private val binding = CalendarCoverTabBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setPresenter is called, and every use goes through ?., so clicks before
     * then do nothing.
     */
    private var presenter: CalendarCoverTabBarPresenter? = null

    /** Maps tab views → their content containers */
    private val tabToContainer: Map<View, View>

    private val photosSheet: BottomSheetBehavior<ViewGroup>
    private val shapesSheet: BottomSheetBehavior<ViewGroup>
    private val colorSheet: BottomSheetBehavior<ViewGroup>

    /** Maps content containers → their bottom sheet behavior */
    private val sheetByTab: Map<View, BottomSheetBehavior<ViewGroup>>

    init {
        setupClickListeners()

        // Keys are tab views and values are content containers. setTabSelected looks up by value
        // with single(), so each container must appear exactly once.
        tabToContainer = mapOf(
            binding.itemShapes to binding.shapes,
            binding.itemPhotos to binding.photosContainer,
            binding.itemColors to binding.colorGroupView,
        )

        // Each container must carry a BottomSheetBehavior in its layout params, otherwise from
        // throws.
        photosSheet = BottomSheetBehavior.from<ViewGroup>(binding.photosContainer)
        shapesSheet = BottomSheetBehavior.from<ViewGroup>(binding.shapes)
        colorSheet = BottomSheetBehavior.from<ViewGroup>(binding.colorGroupView)

        setupSheetCallbacks()

        sheetByTab = mapOf(
            binding.photosContainer to photosSheet,
            binding.shapes to shapesSheet,
            binding.colorGroupView to colorSheet
        )

        // Measure height after layout is complete so view.height is valid
        post { updatePhotosHeight() }
    }

    override fun setPresenter(presenter: CalendarCoverTabBarPresenter) {
        this.presenter = presenter
        // Colour choices bypass the view and go straight to the presenter as tool listener.
        binding.colorGroupView.setOnToolChosenListener(presenter)
    }

    override fun showPhotoSheet() {
        val container = binding.photosContainer

        showDoneButtonDisabled()

        // Assumes the view lives in a FragmentActivity; any other context makes this cast throw.
        val fm = (context as FragmentActivity).supportFragmentManager
        BottomSheetPanel.show(fm, context, container)

        // No fade overlay for photos, so tapping outside this sheet does not collapse it through
        // fadeArea.
        toggleSheet(photosSheet, container, showFadeArea = false)
    }

    override fun showShapeSheet() {
        showDoneButtonDisabled()
        toggleSheet(shapesSheet, binding.shapes, showFadeArea = true)
    }

    override fun selectShape(shape: CalendarCoverShape) {
        // Matches by the tags set in addShapeView: only tiles whose tag equals shape.tag end up
        // selected, and every other tile is cleared.
        binding.shapes.children.forEach { child ->
            child.isSelected = child.tag == shape.tag
        }
    }

    override fun showColorSheet() {
        showDoneButtonDisabled()
        toggleSheet(colorSheet, binding.colorGroupView, showFadeArea = true)
    }

    override fun dismissSheets() {
        // resetTabState runs even when no sheet was expanded, so interaction is re-enabled
        // unconditionally.
        collapseAllSheets()
        resetTabState()
    }

    override fun refreshPhotosContainer() = SelectionPanels.refresh(binding.photosContainer)

    override fun setColorsVisible(visible: Boolean) {
        // Only hides the colours tab; the colour sheet and its behaviour are left as they are.
        binding.itemColors.visibility = if (visible) VISIBLE else GONE
    }

    // -------------------------------------------------------------------------------------------
    // Private — setup
    // -------------------------------------------------------------------------------------------

    private fun setupClickListeners() {
        binding.itemPhotos.setOnClickListener { presenter?.onPhotosTabClicked() }
        binding.itemShapes.setOnClickListener { presenter?.onShapesTabClicked() }
        binding.itemColors.setOnClickListener { presenter?.onColorTabClicked() }
        binding.btnDone.setOnClickListener { presenter?.onDoneClicked() }
        binding.fadeArea.setOnClickListener { collapseAllSheets() }
    }

    private fun setupSheetCallbacks() {
        photosSheet.m0(0)
        shapesSheet.m0(0)
        colorSheet.m0(0)

        val stateListener = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Intermediate states such as dragging or settling are ignored, so tab enablement
                // changes only once a sheet settles.
                when (newState) {
                    STATE_EXPANDED -> {
                        binding.btnDone.isEnabled = true
                        // Locking every tab while a sheet is open means the user must close it,
                        // via Done or the fade area, before switching.
                        tabToContainer.keys.forEach { it.isEnabled = false }
                    }
                    STATE_COLLAPSED -> {
                        tabToContainer.keys.forEach { it.isEnabled = true }
                        // Collapsing any one sheet resets all tabs and re-enables presenter
                        // interaction.
                        resetTabState()
                    }
                }
            }
        }

        shapesSheet.M(stateListener)
        colorSheet.M(stateListener)

        // The photos sheet gets its own callback that first reports position to the presenter,
        // then forwards to the shared listener.
        photosSheet.M(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                stateListener.onSlide(bottomSheet, slideOffset)
                // Reported on every slide step so the presenter can follow the sheet's position
                // continuously.
                presenter?.onSheetChanged(bottomSheet.getTopOffset(), bottomSheet.height)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Final position is reported when the sheet settles, before the shared
                    // listener resets the tabs.
                    STATE_EXPANDED, STATE_COLLAPSED -> {
                        presenter?.onSheetChanged(bottomSheet.getTopOffset(), bottomSheet.height)
                    }
                }
                stateListener.onStateChanged(bottomSheet, newState)
            }
        })
    }

    private fun updatePhotosHeight() {
        binding.photosContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            // Half of this view's height, for example 1600 px gives 800 px. If the height is still
            // 0 when this runs, the container gets height 0.
            height = this@CalendarCoverTabBarView.height / 2
        }
    }

    // -------------------------------------------------------------------------------------------
    // Private — shape add/remove
    // -------------------------------------------------------------------------------------------

    private fun addShapeView(tag: String, shape: CalendarCoverShape, coverRatio: Float) {
        val shapes = binding.shapes
        val context = this.context
        val shapeView = CalendarShapeTileView(context)

        // Read before addView, so the first tile gets no left margin and each later one gets 2 px;
        // three tiles get 0, 2 and 2.
        val index = shapes.childCount
        // Width 0 with weight 1 splits the row width equally among all tiles.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.leftMargin = if (index > 0) 2 else 0
        layoutParams.weight = 1f

        // selectShape and setShapes find this tile through its tag.
        shapeView.tag = tag

        shapeView.bind(shape.drawableShape, coverRatio)

        shapeView.setOnClickListener {
            presenter?.onShapeClicked(shape)
        }

        shapes.addView(shapeView, layoutParams)
    }

    // -------------------------------------------------------------------------------------------
    // Private — sheet management
    // -------------------------------------------------------------------------------------------

    private fun showDoneButtonDisabled() {
        // Interaction stays disabled until resetTabState turns it back on after a collapse.
        presenter?.setInteractionEnabled(false)
        binding.btnDone.visibility = VISIBLE
        // Done stays disabled until the sheet reports STATE_EXPANDED.
        binding.btnDone.isEnabled = false
    }

    private fun toggleSheet(sheet: BottomSheetBehavior<*>, tabView: View, showFadeArea: Boolean) {
        // A sheet in any other state, such as settling, is neither expanded nor collapsed by this
        // call.
        when (sheet.state) {
            STATE_EXPANDED -> collapseSheet(sheet, tabView)
            STATE_COLLAPSED -> expandSheet(sheet, tabView, showFadeArea)
        }
    }

    private fun expandSheet(sheet: BottomSheetBehavior<*>, tabView: View, showFadeArea: Boolean) {
        // Closes any open sheet first so only one is expanded at a time; this sheet is still
        // collapsed, so it is skipped.
        collapseAllSheets()
        setFadeAreaVisible(showFadeArea)
        sheet.state = STATE_EXPANDED
        setTabSelected(tabView, true)
    }

    private fun collapseSheet(sheet: BottomSheetBehavior<*>, tabView: View) {
        setFadeAreaVisible(false)
        sheet.state = STATE_COLLAPSED
        setTabSelected(tabView, false)
    }

    /**
     * Iterates container-to-behaviour pairs, so collapseSheet receives the container, which
     * setTabSelected maps back to its tab.
     */
    override fun collapseAllSheets() {
        sheetByTab.forEach { (tabView, sheet) ->
            if (sheet.state == STATE_EXPANDED) {
                collapseSheet(sheet, tabView)
            }
        }
    }

    private fun setTabSelected(contentView: View, selected: Boolean) {
        // Reverse lookup from container to tab; single() throws if no tab maps to this container,
        // or more than one does.
        tabToContainer.filterValues { it == contentView }
            .keys
            .single()
            .isSelected = selected
    }

    private fun setFadeAreaVisible(visible: Boolean) {
        binding.fadeArea.visibility = if (visible) VISIBLE else GONE
    }

    private fun resetTabState() {
        presenter?.setInteractionEnabled(true)
        binding.btnDone.visibility = GONE
        for (entry in tabToContainer) {
            setTabSelected(entry.value, false)
        }
    }

    /**
     * Diffs the tiles by tag. With tiles [A, B] and the list [B, C], B is kept, C is appended and
     * A is removed. Kept tiles keep their position and are not rebound, so coverRatio applies only
     * to new tiles. The final order can differ from the list.
     */
    override fun setShapes(shapes: List<CalendarCoverShape>, coverRatio: Float) {
        val currentTags = binding.shapes.children.map { it.tag }.toMutableList()
        for (shape in shapes) {
            // A tag listed twice gets a second tile on its second occurrence, since the first
            // occurrence already removed it from currentTags.
            if (currentTags.contains(shape.tag)) {
                currentTags.remove(shape.tag)
            } else {
                addShapeView(shape.tag, shape, coverRatio)

            }
        }
        for (tag in currentTags) {
            // Every remaining tag was read from a child, so first always finds a match here.
            binding.shapes.children.first { it.tag == tag }.let {
                binding.shapes.removeView(it)
            }
        }
    }

    /**
     * The colour group applies this on a later frame through post.
     */
    override fun setAvailableColors(availableColors: List<String>) {
        binding.colorGroupView.setAvailableColors(availableColors)
    }
}
