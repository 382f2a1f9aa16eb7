/*
 * Lays out one calendar cover page: a colored background, a white photo slot drawn from a shape, a
 * cropped photo, year text, a title and icons, measured at coverRatio. Callers push data through
 * the CalendarCoverView setters. onLayout then places the year at yearSlotPosition and sizes the
 * year and title text from their laid-out heights. Shape drawing and icon placement need real
 * sizes, so they are deferred with post. Tapping the photo forwards to the listener given to
 * setShowCropListener.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.calendar.cover.model.CoverIconModel
import com.valnoro.polabox.customization.calendar.cover.model.CoverTitleModel
import com.valnoro.polabox.databinding.CalendarCoverLayoutBinding
import com.valnoro.polabox.fragments.custom.basic.QualityWarningListener
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.image.loading.CropRequest
import com.valnoro.polabox.image.loading.ImageLoader
import com.valnoro.polabox.image.loading.ImageSize
import com.valnoro.polabox.shared.measureWithRatio
import com.valnoro.polabox.shared.positionChild

class CalendarCoverPageView(context: Context, attrs: AttributeSet)
	: RelativeLayout(context, attrs), CalendarCoverView {

	private val binding = CalendarCoverLayoutBinding.inflate(LayoutInflater.from(context), this)
	/**
	 * Square target size for loading the cover photo, built in init with the
	 * calendar_cover_photo_max_size dimension as both width and height.
	 */
	private val yearColorView: ImageSize

	/**
	 * Ratio handed to measureWithRatio on every onMeasure pass; it is a plain var, so setting it
	 * does not by itself trigger a new layout.
	 */
	override var coverRatio: Float = 0f

	/**
	 * Relative frame that onLayout uses to place the year text on each pass; a new value takes
	 * effect only at the next layout.
	 */
	override var yearSlotPosition = RectF()
	/**
	 * Caps how many times applyShape re-posts itself while width is still 0, so a view that is
	 * never laid out stops retrying and draws at zero size.
	 */
	private val maxRetries = 1000
	/**
	 * Border margin as a fraction of the colored view's layout width: a width of 500 px gives
	 * (0.02 * 500).toInt() = 10 px on each side.
	 */
	private val borderRatio = 0.02f

	init {
		yearColorView = resources.getDimensionPixelSize(R.dimen.calendar_cover_photo_max_size)
				.let { ImageSize(it, it) }

		binding.calendarCoverPhoto.setOnClickListener { showCropListener?.onShowCrop() }
	}

	/**
	 * The year text takes 60% of its view's height, or 40% when it holds a line break so both
	 * lines fit; the title takes 80%. For example, a 100 px single-line year gets 60 px text.
	 * titleFrame is then applied again to re-place the title with the current page size.
	 */
	private fun updateTextSizes() {
		val yearText = binding.calendarCoverYear.text

		val yearDivider =
				if (yearText.contains("\n")) 0.4f
				else 0.6f

		setTextSizeByDivider(binding.calendarCoverYear, yearDivider)
		setTextSizeByDivider(binding.calendarCoverTitle, 0.8f)

		setTitleFrame(titleFrame)
	}

	/**
	 * Uses the view's current pixel height, so it only gives a useful size after layout; a height
	 * of 0 gives a text size of 0.
	 */
	private fun setTextSizeByDivider(textView: TextView, divider: Float) {
		val size = textView.height * divider
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
	}

	// Retries on a later frame while the view has no width yet
	private fun applyShape(shape: CalendarCoverPhotoShape, retries: Int) {
		// Each retry adds one to the count, so after maxRetries posts drawPhotoShape runs even if
		// the width is still 0.
		if (width == 0 && retries < maxRetries) {
			post { applyShape(shape, retries.inc()) }
		} else {
			drawPhotoShape(shape)
		}
	}

	/**
	 * Scales the shape's slot to the current width and height for the shape view, then places the
	 * photo container at the shape's relative photo frame.
	 */
	private fun drawPhotoShape(shape: CalendarCoverPhotoShape) {
		binding.calendarCoverShape.setDrawShape(shape.createDrawer(width, height))
		positionChild(this, binding.calendarCoverPhotoLayout, width, height, shape.photoPercentRectF)
	}

	/**
	 * Last title frame, kept so that updateTextSizes can re-place the title after each layout.
	 */
	private var titleFrame = RectF()

	private fun setTitleFrame(frame: RectF) {
		titleFrame = frame
		positionChild(this, binding.calendarCoverTitle, width, height, frame)
	}


	/**
	 * A null title hides the title view; a null title color keeps the current text color.
	 */
	override fun setTitleData(title: CoverTitleModel?) {
		val titleView = binding.calendarCoverTitle
		if (title == null) {
			titleView.visibility = View.GONE
			return
		}

		titleView.visibility = View.VISIBLE

		titleView.text = title.text
		title.color?.let { titleView.setTextColor(it) }
		setTitleFrame(title.frame)
	}

	override fun setIconData(icon: CoverIconModel?) {
		val iconView = binding.calendarCoverIcon
		if (icon == null) {
			iconView.visibility = View.GONE
			return
		}

		// We want to calculate the icon position after the page has been laid out
		iconView.visibility = View.VISIBLE
		// PhotoIconLoader holds the icon view, the model and this page until the posted run
		// executes.
		post(PhotoIconLoader(iconView, icon, this))
	}

	/**
	 * When quality is insufficient, shows the warning and calls onLowQuality right away; tapping
	 * the warning calls it again. The photo then loads at the yearColorView size with the crop's
	 * params, rotation and filter.
	 */
	override fun loadPhoto(path: String, crop: CroppableModel, qualityIsSufficient: Boolean, qualityWarningListener: QualityWarningListener) {
		val qualityWarningView = binding.calendarCoverQualityWarning
		qualityWarningView.setOnClickListener {
			qualityWarningListener.onLowQuality()
		}
		qualityWarningView.visibility = if (qualityIsSufficient) View.GONE
		else View.VISIBLE

		if (!qualityIsSufficient) {
			qualityWarningListener.onLowQuality()
		}

		val cropRequest = CropRequest(
				params = crop.params,
				rotation = crop.rotation,
				filter = crop.filter
		)
		ImageLoader.ImageLoaderHelper.load(
				targetSize = yearColorView,
				targetView = binding.calendarCoverPhoto,
				path = path,
				cropRequest = cropRequest
		)
	}

	override fun clearPhoto() {
		// The cast selects the String overload of setImageURI for the null argument.
		binding.calendarCoverPhoto.setImageURI(null as String?)
	}

	/**
	 * A null hex keeps the previous color. Color.parseColor throws IllegalArgumentException for a
	 * string it cannot parse.
	 */
	override fun setCoverColor(colorHex: String?) {
		if (colorHex != null) {
			binding.calendarCoverColoredView.setCoverPageColor(Color.parseColor(colorHex))
		}
	}

	override fun setBordersVisible(hasBorders: Boolean) {
		val colored = binding.calendarCoverColoredView
		// Margin is derived from layoutParams.width, so a MATCH_PARENT width of -1 gives (0.02 *
		// -1).toInt() = 0.
		val layoutParams = colored.layoutParams as MarginLayoutParams
		val margin = if (hasBorders) (borderRatio * layoutParams.width).toInt() else 0
		layoutParams.setMargins(margin, margin, margin, margin)
		// Assigning layoutParams again makes the view request a new layout with the new margins.
		colored.layoutParams = layoutParams
	}

	override fun setShape(shape: CalendarCoverPhotoShape) {
		applyShape(shape, 0)
	}

	override fun setIconResource(@DrawableRes drawableId: Int) {
		val iconResourceView = binding.calendarCoverIconResource
		// Any id below 1 hides the view, so 0 means no icon.
		when {
			drawableId < 1 -> iconResourceView.visibility = View.GONE

			else -> {
				iconResourceView.visibility = View.VISIBLE
				iconResourceView.setImageResource(drawableId)
			}
		}
	}

	override fun setYear(year: String, yearColor: Int?) {
		val yearTextView = binding.calendarCoverYear
		yearTextView.text = year
		if (yearColor != null) {
			yearTextView.setTextColor(yearColor)
		}
	}

	/**
	 * Places the year using the page's own width and height, then recomputes the text sizes from
	 * the heights just laid out.
	 */
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		super.onLayout(changed, l, t, r, b)

		positionChild(this, binding.calendarCoverYear, r - l, b - t, yearSlotPosition)
		updateTextSizes()
	}

	/**
	 * Replaces both specs with ones derived from coverRatio before RelativeLayout measures its
	 * children.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val (widthSpec, heightSpec) =
				measureWithRatio(widthMeasureSpec, heightMeasureSpec, coverRatio)
		super.onMeasure(widthSpec, heightSpec)
	}

	/**
	 * Stays null until setShowCropListener is called; until then, photo taps do nothing.
	 */
	private var showCropListener: ShowCropViewListener? = null

	override fun setShowCropListener(showCropViewListener: ShowCropViewListener) {
		showCropListener = showCropViewListener
	}
}
