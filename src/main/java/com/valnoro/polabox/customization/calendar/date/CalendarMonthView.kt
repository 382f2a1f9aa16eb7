/*
 * Draws a month as a grid. Row 0 holds week-day headers and rows 1 to 6 hold 42 day cells, with
 * each MonthDays point mapped to a cell by child index. A rebuild adds headers and then cells, in
 * that order, because the index arithmetic depends on it. setMonth hides the dynamic cells and
 * refills them, swapping any cell whose tag differs from the one wanted. Day clicks come back
 * through DateListener and go to the outside listener.
 */
package com.valnoro.polabox.customization.calendar.date

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables
import com.valnoro.polabox.customization.calendar.CalendarWeek
import com.valnoro.polabox.customization.calendar.month.GridStyle
import com.valnoro.polabox.customization.calendar.month.days.MonthDays
import com.valnoro.polabox.shared.children

class CalendarMonthView(context: Context, attrs: AttributeSet) : GridLayout(context, attrs), DateListener {

    /**
     * Month and year passed to MonthDays. setMonth overwrites them, so a later rebuild redraws
     * that month.
     */
    private var month = 0
    private var year = 0

    /**
     * An extra-day resource of 0 turns off outside-month filling in populateMonth.
     */
    private var dayBoxLayoutRes = 0
    private var weekDayLayoutRes = 0
    private var extraDayLayoutRes = 0

    private var listener: DateListener? = null

    init {
        // The TypedArray is recycled in finally even if configureLayouts throws. Headers start
        // blank because no names are passed.
        val tta = context.obtainStyledAttributes(attrs, Styleables.CalendarMonthView, 0, 0)
        try {
            month = tta.getInt(3, 0)
            year = tta.getInt(4, 2017)

            dayBoxLayoutRes = tta.getResourceId(
                0,
                R.layout.calendar_month_day_box_layout
            )

            weekDayLayoutRes = tta.getResourceId(
                2,
                R.layout.calendar_month_week_day_layout
            )

            extraDayLayoutRes = tta.getResourceId(1, 0)

            configureLayouts(dayBoxLayoutRes, weekDayLayoutRes, extraDayLayoutRes, null)
        } finally {
            tta.recycle()
        }
    }

    fun setGridStyle(gridStyleTag: String, daysNames: Array<String>) {
        // An unknown tag throws before any rebuild. Only COLORIZED_BOXES gives an extra-day
        // layout.
        when (GridStyle.fromTag(gridStyleTag) ?: throw IllegalArgumentException("unknown gridStyleTag $gridStyleTag")) {
            GridStyle.ORIGINAL ->
                configureLayouts(
                    R.layout.calendar_month_day_box_layout,
                    R.layout.calendar_month_week_day_layout,
                    0,
                    daysNames
                )
            GridStyle.COLORIZED_BOXES ->
                configureLayouts(
                    R.layout.calendar_month_day_box_a4_landscape_layout,
                    R.layout.calendar_month_week_day_layout_a4_landscape,
                    R.layout.calendar_picker_extra_days_layout_a4_landscape,
                    daysNames
                )
            GridStyle.EMPTY_BOXES ->
                configureLayouts(
                    R.layout.calendar_month_day_box_a3_portrait_layout,
                    R.layout.calendar_month_week_day_layout_a3_portrait,
                    0,
                    daysNames
                )
        }
    }

    private fun setGridPosition(col: Int, row: Int, v: View) {
        v.layoutParams = (v.layoutParams as GridLayout.LayoutParams).apply {
            // Weight 1 on both specs shares spare space evenly.
            rowSpec = GridLayout.spec(row, 1f)
            columnSpec = GridLayout.spec(col, 1f)
        }
    }

    /**
     * Shifts point.x past header row 0, and callers use the result as the grid row.
     */
    private fun getColumnIndex(point: Point) = point.x + 1

    // returns the child index of the view placed on the grid at the point coordinates
    private fun findViewId(point: Point): Int {
        // row 0 holds the week day headers
        // rows 1-6 hold the day cells
        val columnIndex = getColumnIndex(point)
        val rowIndex = point.y
        // Cells follow the headers row by row, so index = 7 * row + column. For example, point (0,
        // 3) gives 7 * 1 + 3 = 10.
        return 7 * columnIndex + rowIndex
    }

    private fun placeDayView(
        point: Point,
        inflater: LayoutInflater,
        wishedTag: Any,
        wishedRes: Int,
        function: View.() -> Unit
    ) {
        val id = findViewId(point)
        val v = getChildAt(id)
        // A cell with another tag, such as an extra-day view where a day box is now wanted, is
        // replaced at the same index. This keeps the child order that findViewId relies on.
        if (v.tag != wishedTag) {
            removeView(v)
            val v2 = inflateView(inflater, wishedRes, this)
            setGridPosition(point.y, getColumnIndex(point), v2)
            addView(v2, id)
            v2.tag = wishedTag
        }

        getChildAt(id).function()
    }

    private fun addExtraDayViews(
        inflater: LayoutInflater,
        points: List<Point>,
        dateBuilder: (dayNumber: Int) -> Int
    ) {
        points.forEachIndexed { index, d ->
            placeDayView(d, inflater, EXTRA_DAY_TAG, extraDayLayoutRes) {
                visibility = View.VISIBLE
                (this as? TextView)?.text = dateBuilder(index).toString()
            }
        }
    }

    private fun addOutsideMonthDays(coordinates: List<Point>, dispatcher: MonthDays, inflater: LayoutInflater) {
        val daysInPreviousMonth = dispatcher.daysInPreviousMonth()
        // Fills the columns before day 1, nearest column first because of reversed(). For example,
        // day 1 in column 3 with 30 previous days gives columns 2, 1 and 0 the numbers 30, 29 and
        // 28.
        addExtraDayViews(
            inflater = inflater,
            points = (0..coordinates[0].y - 1).map { Point(0, it) }.reversed(),
            dateBuilder = { daysInPreviousMonth - it }
        )

        val last = coordinates.last()
        // Fills only the rest of the last day's row. For example, a last day in column 2 gives
        // columns 3 to 6 the numbers 1 to 4.
        addExtraDayViews(
            inflater = inflater,
            points = ((last.y + 1)..6).map { Point(last.x, it) },
            dateBuilder = { 1 + it }
        )
    }

    private fun populateMonth(month: Int, year: Int) {
        val dispatcher = MonthDays(month, year)
        val inflater = LayoutInflater.from(context)
        val coordinates = dispatcher.points()

        // Points arrive in day order, so dayNumber + 1 is the day of the month. The separate tag
        // on column 6 makes the first populate after a rebuild replace those cells.
        coordinates.forEachIndexed { dayNumber, point ->
            val tag = if (point.y == 6) DYNAMIC_VIEW_TAG_SUNDAY else DYNAMIC_VIEW_TAG

            placeDayView(point, inflater, tag, dayBoxLayoutRes) {
                // The cast requires dayBoxLayoutRes to inflate a CalendarDayView.
                val view = this as CalendarDayView
                view.getView().visibility = View.VISIBLE
                view.setDay(dayNumber + 1)
                view.setListener(this@CalendarMonthView)
            }
        }

        if (extraDayLayoutRes > 0) addOutsideMonthDays(coordinates, dispatcher, inflater)
    }

    private fun addWeekDayHeaders(inflater: LayoutInflater, daysNames: Array<String>?) {
        // Shifted values serve both as the daysNames index and as the header column.
        CalendarWeek.weekDays().map { it - 1 }.forEach { dayIndex ->
            val tv = inflateView(inflater, weekDayLayoutRes, this) as TextView
            tv.text = daysNames?.get(dayIndex) ?: ""
            addGridCell(dayIndex, 0, tv, false)
        }
    }

    /**
     * Tagged cells land at child indices 7 to 48, after the headers.
     */
    private fun addDayGridViews(inflater: LayoutInflater) {
        (0..41).forEach { i ->
            val row = 1 + i / 7
            val col = i % 7
            val v = inflateView(inflater, dayBoxLayoutRes, this) as CalendarDayView
            addGridCell(col, row, v.getView(), true)
        }
    }

    private fun rebuildGrid(daysNames: Array<String>?) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)

        addWeekDayHeaders(inflater, daysNames)
        addDayGridViews(inflater)
        populateMonth(month, year)
    }

    private fun addGridCell(col: Int, row: Int, v: View, dynamic: Boolean) {
        setGridPosition(col, row, v)
        // Headers stay untagged, so setMonth never hides them.
        if (dynamic) v.tag = DYNAMIC_VIEW_TAG
        addView(v)
    }

    private fun configureLayouts(resDate: Int, resHeader: Int, extraDaysRes: Int, daysNames: Array<String>?) {
        dayBoxLayoutRes = resDate
        weekDayLayoutRes = resHeader
        extraDayLayoutRes = extraDaysRes

        rebuildGrid(daysNames)
    }

    fun findDayView(day: Int): View {
        val id = 6 + day

        // colId is the index of the first visible day cell in the first day row, skipping extra
        // cells, and the result is colId + day - 1. For example, if day 1 is at index 10, day 5 is
        // at index 14. If no cell is found, colId is 0 and the result is day - 1.
        val colId = (7..13).firstOrNull { i ->
            getChildAt(i).visibility == View.VISIBLE &&
                (getChildAt(i).tag == DYNAMIC_VIEW_TAG || getChildAt(i).tag == DYNAMIC_VIEW_TAG_SUNDAY)
        } ?: 0

        return getChildAt(id + (colId - 7))
    }

    fun setMonth(month: Int, year: Int) {
        // INVISIBLE keeps empty cells holding their grid space, and cells the new month does not
        // reach stay hidden.
        children().filter { it.tag == DYNAMIC_VIEW_TAG || it.tag == EXTRA_DAY_TAG || it.tag == DYNAMIC_VIEW_TAG_SUNDAY }
            .forEach { it.visibility = View.INVISIBLE }

        this.month = month
        this.year = year

        populateMonth(month, year)
    }

    override fun onDaySelected(dayOfMonth: Int) {
        // Does nothing until setListener is called.
        listener?.onDaySelected(dayOfMonth)
    }

    fun setListener(listener: DateListener) {
        this.listener = listener
    }

    companion object {
        private const val EXTRA_DAY_TAG = "EXTRA_DAY_TAG"
        private const val DYNAMIC_VIEW_TAG = "DYNAMIC_VIEW_TAG"
        private const val DYNAMIC_VIEW_TAG_SUNDAY = DYNAMIC_VIEW_TAG + "_SUNDAY"
    }
}
