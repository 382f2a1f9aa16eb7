/*
 * Panel that shows the photo selection sheet for a calendar month and passes selection events to a
 * Callback. setupWith must run before any method or factory-built view reads the callback, because
 * it is lateinit and reading it earlier throws. Showing goes through BottomSheetPanel with the
 * activity's fragment manager, while hiding and panel lookup go through SelectionPanels on the
 * same container.
 */
package com.valnoro.polabox.customization.calendar.month.tabbar.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.calendar.month.CalendarMonthContract
import com.valnoro.polabox.customization.calendar.month.photos.CalendarPhotosView
import com.valnoro.polabox.panels.SelectionPanels
import com.valnoro.polabox.panels.bottomsheet.BottomSheetPanel

class GalleryBottomSheet(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val selectionSheet: RelativeLayout
    private val selectionContainer: FrameLayout
    private lateinit var callback: Callback

    init {
        FrameLayout.inflate(context, R.layout.calendar_month_selection_panel, this)
        selectionSheet = findViewById(R.id.bottom_sheet_selection)
        selectionContainer = findViewById(R.id.calendar_selection_container)
    }

    /**
     * Each call of the returned lambda builds a new CalendarPhotosView, and a click on that view
     * reports onAddPhotosClicked to the callback.
     */
    private fun photosViewFactory(): () -> View {
        return {
            with(CalendarPhotosView(context)) {
                setOnClickListener { this@GalleryBottomSheet.callback.onAddPhotosClicked() }
                this
            }
        }
    }

    private fun getFragmentManager(): FragmentManager {
        // The context must be a FragmentActivity; any other context makes this cast throw.
        return (context as FragmentActivity).supportFragmentManager
    }

    fun confirmSelection() {
        callback.onSelectionConfirmed()
    }

    fun getSelectionPanel() = SelectionPanels.panelOf(selectionContainer)

    fun isSelectionValid() = callback.isSelectionValid()

    /**
     * Checks the visibility of the sheet itself, not of the container that the panels are shown
     * in.
     */
    fun isSelectionVisible() = selectionSheet.visibility == View.VISIBLE

    fun showSelection() {
        BottomSheetPanel.show(getFragmentManager(), context, selectionContainer, viewFactory = photosViewFactory())
        callback.onSelectionShown()
    }

    fun hideSelection() {
        SelectionPanels.hide(selectionContainer)
    }

    interface Callback : CalendarMonthContract.Callback {
        fun onAddPhotosClicked()
    }

    fun setupWith(callback: Callback) {
        this.callback = callback
    }

}
