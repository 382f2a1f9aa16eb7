/*
 * A vertical layout that inflates an icon and a list. Icon clicks go to whichever presenter was
 * last set, and callers can swap the list's adapter and show or hide the list. Icon clicks made
 * before setPresenter has run do nothing, because the presenter is still null.
 */
package com.valnoro.polabox.customization.calendar.month.events

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.calendar.month.events.adapter.CalendarEventsAdapter

class CalendarEventsView : LinearLayout, CalendarEventsContract {

    private val iconView: ImageView
    private val recyclerView: RecyclerView
    private var presenter: CalendarEventsPresenter? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = VERTICAL
        inflate(context, R.layout.calendar_events_layout, this)

        iconView = findViewById(R.id.iv_icon)
        recyclerView = findViewById(R.id.recycler_view)

        iconView.setOnClickListener { presenter?.onIconClicked() }

        // The layout manager is set once here, so any adapter passed later to setAdapter is laid
        // out as a vertical, non-reversed list without further setup.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun hide() {
        // Only the list collapses, and the icon stays on screen so it can still be clicked to
        // bring the list back.
        recyclerView.visibility = View.GONE
    }

    override fun show() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<CalendarEventsAdapter>) {
        recyclerView.adapter = adapter
    }

    override fun setPresenter(presenter: CalendarEventsPresenter) {
        this.presenter = presenter
    }

}
