/*
 * Lays out one calendar page by placing a dates container and a photos page inside their own
 * frames of a page whose size keeps a fixed aspect ratio. setUp must run before the first measure,
 * because onMeasure reads the ratio and both frames. Without setUp, onMeasure throws for the
 * missing ratio.
 */
package com.valnoro.polabox.customization.calendar.month

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valnoro.polabox.databinding.CalendarMonthPageBinding
import com.valnoro.polabox.shared.ViewChildren
import com.valnoro.polabox.shared.frame.FrameBounds

class CalendarPageView(c: Context, attrs: AttributeSet)
  : RelativeLayout(c, attrs) {

  private val binding = CalendarMonthPageBinding.inflate(LayoutInflater.from(context), this)

  // measures
  private var pageRatio: Float? = null
  // margins
  private lateinit var contentFrame: RectF
  private lateinit var photoFrame: RectF

  private fun FrameBounds.toRectF() = RectF(left, top, right, bottom)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val ratio = pageRatio ?: throw IllegalStateException("Page Ratio was not initialized")
    // measureWithRatio returns a pair of measure specs. Their sizes give the page width and height
    // used to place both children.
    val (contentWidth, contentHeight) = ViewChildren.measureWithRatio(widthMeasureSpec, heightMeasureSpec, ratio)
    val pageWidth = MeasureSpec.getSize(contentWidth)
    val pageHeight = MeasureSpec.getSize(contentHeight)

    // Each child is positioned inside its frame, which is scaled to the page size, during
    // measuring, so the frames follow any change in page size.
    binding.calendarMonthDatesContainer.apply {
      ViewChildren.layoutInFrame(this@CalendarPageView, this, pageWidth, pageHeight, contentFrame)
    }
    binding.calendarPhotosPage.apply {
      ViewChildren.layoutInFrame(this@CalendarPageView, this, pageWidth, pageHeight, photoFrame)
    }

    // The parent is measured with the ratio-bound specs rather than the incoming ones, so this
    // view reports the page size.
    super.onMeasure(contentWidth, contentHeight)
  }

  fun setUp(config: CalendarMonthConfig) {
    pageRatio = config.pageRatio
    contentFrame = config.contentFrame.toRectF()
    photoFrame = config.photoFrame.toRectF()

    // Only the dates container gets the config. The photos page is positioned here but not
    // configured.
    binding.calendarMonthDatesContainer.setUp(config)

  }
}
