/*
 * Starting-month calendar panel that inflates its layout and forwards month navigation,
 * next-button and backdrop clicks to a StartingMonthPresenter. It implements the StartingMonthView
 * callbacks the presenter uses to show or hide the calendar and to set the current date. Callers
 * configure it through setDefaultOptions and setListener, and both calls are passed on to the
 * presenter.
 */
package com.valnoro.polabox.home.catalog.product_page.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import com.valnoro.polabox.data.model.catalog.product.option.types.OptionType
import com.valnoro.polabox.shared.fadeIn
import com.valnoro.polabox.shared.fadeOut
import com.valnoro.polabox.shared.slideInVertically
import com.valnoro.polabox.shared.slideOutVertically

class CalendarStartingMonthChoiceView(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs), StartingMonthView {
    /**
     * Inflation must run before the property initializers below because they call findViewById on
     * the inflated children; Kotlin runs init blocks and initializers in declaration order.
     */
    init {
        inflate(context, R.layout.calendar_starting_month_choice, this)
    }

    // presenter
    private val presenter: StartingMonthPresenter = StartingMonthPresenterImpl(this)

    // views
    private val previousIcon: ImageView = findViewById<ImageView>(R.id.iv_previous).apply {
        setOnClickListener { presenter.onPreviousMonthClicked() }
    }
    private val nextIcon: ImageView = findViewById<ImageView>(R.id.iv_next).apply {
        setOnClickListener { presenter.onNextMonthClicked() }
    }
    private val nextButton: MaterialButton = findViewById<MaterialButton>(R.id.btn_next).apply {
        setOnClickListener { presenter.onNextButtonClicked() }
    }
    private val fade: View = findViewById<View>(R.id.fade).apply {
        setOnClickListener { presenter.onFadeClicked() }
    }
    private val calendarLayout: View = findViewById(R.id.calendar_layout)
    private val currentDateText: TextView = findViewById(R.id.tv_current_date)

    // region StartingMonthView
    override fun setCalendarVisible(visible: Boolean) {
        // wait for the layout pass before animating
        if (fade.height == 0) {
            // A zero backdrop height means layout has not happened yet, so the call is posted
            // again until the backdrop has a height; animating now would use zero positions.
            post { setCalendarVisible(visible) }
        } else {
            if (visible) {
                // Passes the backdrop's bottom and that value minus the calendar's height; for
                // example, a bottom of 1000 and a height of 400 give 1000 and 600.
                slideInVertically(calendarLayout, fade.bottom, fade.bottom - calendarLayout.height.toFloat())
                fadeIn(fade, 1f)
            } else {
                slideOutVertically(calendarLayout, calendarLayout.top, bottom)
                fadeOut(fade, 0f)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setCurrentDate(@StringRes month: Int, year: Int) {
        currentDateText.text = context.getString(month) + " " + year
    }

    //endregion

    // region Interface
    fun setDefaultOptions(
            productTag: String,
            defaultOptions: List<OptionType>,
            articleId: Long?
    ) {
        presenter.setCalendarOptions(
                CalendarOptions(
                        productTag, defaultOptions, articleId)
        )
    }

    /**
     * Reads the calendar layout's current visibility rather than a stored flag.
     */
    val isCalendarVisible: Boolean
        get() = calendarLayout.visibility == View.VISIBLE

    fun setListener(listener: StartingMonthListener) {
        presenter.setListener(listener)
    }
    //endregion
}
