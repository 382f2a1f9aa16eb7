/*
 * Renders one calendar month: a title with the month name and year, a grid of day cells, an
 * optional background color and a logo on a circle. setUp copies the frames, tinters and grid
 * style from the config, and it must run before setColor, which reads the lateinit grid style. On
 * each onLayout the title and grid are placed into their frames, and the title text size is then
 * set from the title height. Day cells are found among the grid's children by their tags, and
 * setColor, setEvent and clearEvents push colors and events into them.
 */
package com.valnoro.polabox.customization.calendar.month.days

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.calendar.CZCalendar
import com.valnoro.polabox.customization.calendar.date.CalendarMonthView
import com.valnoro.polabox.customization.calendar.month.CalendarMonthConfig
import com.valnoro.polabox.customization.calendar.month.GridStyle
import com.valnoro.polabox.shared.ViewChildren
import shared.ui.utils.font.AlbumFont
import kotlin.math.sqrt

class CalendarMonthDateView(c: Context, attrs: AttributeSet)
  : FrameLayout(c, attrs) {

  /**
   * Strategy for coloring a text view. The config's title and Sunday styles each supply one.
   */
  interface Tinter {
    fun tint(textView: TextView, color: Int)
  }

  // measures
  private var datesFrame = RectF()
  private var titleFrame = RectF()
  /**
   * Gives the logo radius as a fraction of the measured height. For example, a height of 1080 px
   * gives a radius of 80 px.
   */
  private val logoRatio = 0.074074075F
  /**
   * When true, setColor shows the background container and background color, and draw adds the
   * logo.
   */
  private var originalMode = true

  // references to internal view
  private val titleView: TextView
  private val backgroundContainer: View
  private val monthCalendar: CalendarMonthView

  // drawing
  private val paint = Paint()

  private var headerTinter: Tinter = DefaultHeaderTinter()
  private lateinit var sundayTinter: Tinter
  private lateinit var gridStyle: String

  private fun drawLogo(canvas: Canvas) {
    val logoRadius = getLogoRadius()
    val h = getBackgroundTopMargin()
    // The fill color comes from the view background so the circle matches it. White is used when
    // no background is set.
    val background = this.background as ColorDrawable?
    val colorBackground = background?.color ?: Color.WHITE
    paint.apply {
      color = colorBackground
    }
    // The circle is centered horizontally, with its center at the height of the background
    // container's top margin.
    canvas.drawCircle((measuredWidth / 2).toFloat(), h.toFloat(), logoRadius, paint)

    // 2r/√5 is the side of the largest square whose top edge runs through the circle's center,
    // because its lower corners then lie at s·√5/2 from the center. Multiplying by 0.85 leaves a
    // margin. With r = 80 this gives about 71.6 and a logo of about 60.8 px.
    val farRadius = logoRadius * 2 / sqrt(5.0)
    val logoSize = farRadius * 0.85
    val helperLogo = RectF(
      (measuredWidth / 2 - logoSize / 2).toFloat(),
      h.toFloat(),
      (measuredWidth / 2 + logoSize / 2).toFloat(),
      (h + logoSize).toFloat()
    )

    // The bitmap is decoded from resources on every draw.
    val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.calendar_lanbedor_logo)
    canvas.drawBitmap(bitmap, null, helperLogo, null)
  }

  private fun getExtraDayViews(): List<DayCell> {
    return ViewChildren.children(monthCalendar)
      .filter { it.tag == "EXTRA_DAY_TAG" && it.visibility == View.VISIBLE }
      .filterIsInstance<DayCell>()
  }

  private fun getTextViews(): List<TextView> {
    return ViewChildren.children(monthCalendar)
      .filterIsInstance<TextView>()
  }

  private fun getDynamicDayViews(): List<DayCell> {
    // Includes visible regular and Sunday cells in the grid's child order. setEvent indexes this
    // list by day - 1, so it expects the first visible cell to be day 1.
    return ViewChildren.children(monthCalendar)
      .filter { (it.tag == "DYNAMIC_VIEW_TAG" || it.tag == "DYNAMIC_VIEW_TAG_SUNDAY") && it.visibility == View.VISIBLE }
      .filterIsInstance<DayCell>()
  }

  private fun getSundayViews(): List<DayCell> {
    // Unlike the other lookups, this one also includes hidden Sunday cells.
    return ViewChildren.children(monthCalendar)
      .filter { it.tag == "DYNAMIC_VIEW_TAG_SUNDAY" }
      .filterIsInstance<DayCell>()
  }

  private fun getLogoRadius() = (measuredHeight * logoRatio)

  private fun layoutContent(width: Int, height: Int) {
    layoutTitle(width, height)
    layoutDates(width, height)
    // Text size comes last because it reads the title view's height after placement.
    setTextSize(titleView)
  }

  private fun applyFont(textView: TextView, font: AlbumFont) {
    textView.typeface = AlbumFont.loadTypeface(context, font.assetPath)
  }

  /**
   * The top margin is used as the y coordinate of the logo center.
   */
  private fun getBackgroundTopMargin() = (backgroundContainer.layoutParams as LayoutParams).topMargin


  private fun layoutDates(width: Int, height: Int) {
    ViewChildren.layoutInFrame(
      this,
      monthCalendar,
      width,
      height,
      datesFrame
    )
  }

  private fun layoutTitle(width: Int, height: Int) {
    ViewChildren.layoutInFrame(
      this,
      titleView,
      width,
      height,
      titleFrame
    )
  }

  private fun setHeaderAndSundayColor(colorHex: String) {
    // Only the empty-boxes style recolors every grid text view and the Sunday day numbers. Other
    // styles leave them unchanged.
    if (GridStyle.fromValue(gridStyle) == GridStyle.EMPTY_BOXES) {
      getTextViews().forEach {
        it.setTextColor(Color.parseColor(colorHex))
      }
      getSundayViews().forEach {
        (it as CalendarDateEmptySquareDayView).setDayColor(colorHex)
      }
    }
  }

  private fun setTextHeader(config: CalendarMonthConfig) {
    headerTinter = config.titleStyle.tinter
    sundayTinter = config.sundayStyle.tinter
    applyFont(titleView, config.titleStyle.font)
  }

  private fun setTextSize(textView: TextView) {
    // Sets the font size in pixels to 80% of the view's current height. For example, a 50 px title
    // gets 40 px text, and before the first layout the height is 0.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.height * 0.8f)
  }

  fun setColor(colorHex: String) {
    val intColor = Color.parseColor(colorHex)
    backgroundContainer.visibility = if (originalMode) View.VISIBLE else View.GONE

    if (originalMode) {
      setBackgroundColor(Color.parseColor(colorHex))
    }
    // The title is tinted even when originalMode is false.
    headerTinter.tint(titleView, intColor)

    getDynamicDayViews().forEach {
      it.setColor(colorHex)
    }
    getExtraDayViews().forEach { it.setColor(colorHex) }
    setHeaderAndSundayColor(colorHex)
    // Redraws so the logo circle picks up the new background color.
    invalidate()
  }

  fun clearEvents() {
    getDynamicDayViews().forEach {
      // Each cell handles null in its own way. Wrapping cells pass it on to their wrapper.
      it.setEvent(null)
    }
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    if (originalMode) {
      drawLogo(canvas)
    }
  }

  fun setEvent(day: Int, eventContent: String?) {
    // day is 1-based. A day larger than the number of visible dynamic cells throws
    // IndexOutOfBoundsException.
    getDynamicDayViews()[day - 1].setEvent(eventContent)
  }

  fun setMonth(monthIndex: Int, year: Int) {
    monthCalendar.setMonth(monthIndex, year)
    // monthIndex is the key into STRING_MONTHS, and the !! throws when that key has no entry.
    titleView.text = "${
    context.getString(CZCalendar.STRING_MONTHS[monthIndex]!!)
    } $year"
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // FrameLayout lays out the children first. The title and grid are then placed again in their
    // frames using this view's size.
    super.onLayout(changed, left, top, right, bottom)
    layoutContent(right - left, bottom - top)
  }

  fun setOriginalMode(setMode: Boolean) {
    // The new mode takes effect on the next setColor and draw. Setting it does not redraw the
    // view.
    originalMode = setMode
  }

  fun setUp(config: CalendarMonthConfig) {
    datesFrame = config.datesFrame
    titleFrame = config.titleStyle.frame
    config.sundayStyle.frame
    setTextHeader(config)
    config.sundayStyle.size
    titleView.gravity = config.titleStyle.alignment.gravity
    // The grid style and its options are handed to the month grid before the style string is
    // stored.
    monthCalendar.setGridStyle(config.gridStyle, config.gridOptions)
    // setColor reads this value, so calling setColor before setUp throws.
    gridStyle = config.gridStyle
  }

  init {
    inflate(c, R.layout.calendar_month_dates_layout, this)
    titleView = findViewById(R.id.tv_title)
    backgroundContainer = findViewById(R.id.background_container)
    monthCalendar = findViewById(R.id.month_calendar)
    // FrameLayout skips drawing by default. Clearing that flag lets the draw override run and
    // paint the logo.
    setWillNotDraw(false)
    paint.style = Paint.Style.FILL
  }
}
