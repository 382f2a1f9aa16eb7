/*
 * Tab bar for the calendar month screen. It inflates its layout and sends clicks on the events,
 * photos and templates items and on the done button to a presenter, which in turn switches the
 * items' selection and visibility. The presenter is assigned after construction, and every call to
 * it is null-safe, so clicks made before it is set do nothing.
 */
package com.valnoro.polabox.customization.calendar.month.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.cover.AlbumCoverTabBarToolView

class CalendarMonthTabBarView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), CalendarTabBarView {

    override var presenter: CalendarTabBarPresenter? = null

    private val eventsItem: AlbumCoverTabBarToolView
    private val photosItem: AlbumCoverTabBarToolView
    private val templateItem: AlbumCoverTabBarToolView

    private val doneButton: TextView

    init {
        RelativeLayout.inflate(context, R.layout.calendar_months_tab_bar_layout, this)

        eventsItem = findViewById(R.id.events_item)
        photosItem = findViewById(R.id.photos_item)
        templateItem = findViewById(R.id.template_item)
        doneButton = findViewById(R.id.btn_done)

        eventsItem.setOnClickListener { presenter?.onEventsClicked() }
        templateItem.setOnClickListener { presenter?.onTemplatesClicked() }
        photosItem.setOnClickListener { presenter?.onPhotosClicked() }
        doneButton.setOnClickListener { presenter?.onDoneClicked() }
    }


    override fun setDoneButtonVisible(show: Boolean) {
        doneButton.visibility = if (show) View.VISIBLE else View.GONE
        // The presenter is told the new hidden state right after the visibility change, so hiding
        // the button reports true.
        presenter?.onDoneButtonHidden(!show)
    }

    override fun requestAnchor(anchorCallback: (Float) -> Unit) {
        // Posting delays the read until after layout, when top and height hold real values. The
        // callback gets the Y one bar-height above this view's top: for example, top 1800 and
        // height 150 give 1650.
        post { anchorCallback((top - height).toFloat()) }
    }

    override fun setEventsSelected(select: Boolean) {
        eventsItem.isSelected = select
    }

    override fun setPhotosSelected(select: Boolean) {
        photosItem.isSelected = select
    }

    override fun setEventsVisible(show: Boolean) {
        eventsItem.visibility = if (show) View.VISIBLE else View.GONE
    }

}
