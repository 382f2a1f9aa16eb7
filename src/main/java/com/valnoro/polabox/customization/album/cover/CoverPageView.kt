/*
 * Renders an album cover preview: a photo inside a selectable drawee container, a cover design
 * image, an optional pattern overlay and an optional framed title, sized to the album's
 * width-to-height ratio. setCover is the entry point. It waits until the view has a size, then
 * bindCoverContent lays out the photo area, applies the size warning and binds the photo, colour,
 * pattern and title. The photo area is laid out in two steps: margins from CoverRatios, then
 * bleeding-edge bounds inside what remains. The drawee view's tag records the last applied
 * CoverShape, so a shape is laid out only once.
 */
package com.valnoro.polabox.customization.album.cover

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables
import com.valnoro.polabox.customization.album.cover.CoverShape.*
import com.valnoro.polabox.customization.album.custo.doublepages.AlbumCustoSelectableDraweeView
import com.valnoro.polabox.customization.album.model.cover.AlbumCover
import com.valnoro.polabox.customization.album.types.CoverRatios
import com.valnoro.polabox.customization.common.cover.CoverImageBinder
import com.valnoro.polabox.customization.prints.color.PrintColor
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.image.loading.CropRequest
import com.valnoro.polabox.image.loading.ImageLoader
import com.valnoro.polabox.image.loading.ImageSize
import com.valnoro.polabox.shared.TitleAlignment
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import design.core.font.TypefaceProvider
import design.core.layout.BleedingEdgeRatios
import java.lang.ref.WeakReference

class CoverPageView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Shared by applyMargins and applyBleedingLayout; it computes pixel margins and bounds from
     * the current view size.
     */
    private val layoutCalculator = CoverLayoutCalculator()
    private val photoContainer: AlbumCustoSelectableDraweeView
    private val designView: ImageView
    private val patternView: ImageView
    private val frameTitleView: ImageView
    private val titleView: TextView

    /**
     * Width divided by height; onMeasure derives the height from it. It is read from the first
     * styleable attribute, defaults to 1 (square) and can be replaced by setAlbumType.
     */
    private var albumRatio = 1f
    private val imageLoader: ImageLoader

    init {
        RelativeLayout.inflate(context, R.layout.album_coverpage_layout, this)

        photoContainer = findViewById<AlbumCustoSelectableDraweeView>(R.id.iv_container)
        designView = findViewById<ImageView>(R.id.iv_design)
        patternView = findViewById<ImageView>(R.id.iv_pattern)
        frameTitleView = findViewById<ImageView>(R.id.iv_frame_title)
        titleView = findViewById<TextView>(R.id.tv_title)

        // The typed array is recycled in finally, so it is released even if reading the float
        // throws.
        albumRatio = context.obtainStyledAttributes(attrs, Styleables.coverPageView, 0, 0).let {
            try {
                it.getFloat(0, 1f)
            } finally {
                it.recycle()
            }
        }

        imageLoader = ImageSize(context, R.dimen.album_coverpage_selection_photo_max_size)
    }

    /**
     * When the view already has a size, the layout is applied at once. Otherwise the listener
     * waits for attachment and then posts the work, because width and height are still 0 until the
     * first layout pass. The listener removes itself, so it fires only on the first attachment.
     */
    private fun applyLayoutWhenAttached(
        width: Int,
        height: Int,
        coverShape: CoverShape,
        bleedingEdgeRatios: BleedingEdgeRatios,
        coverRatios: CoverRatios
    ) {
        when {
            width != 0 && height != 0 -> applyLayout(
                width = width,
                height = height,
                coverShape = coverShape,
                bleedingEdgeRatios = bleedingEdgeRatios,
                coverRatios = coverRatios
            )
            else -> addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) = Unit
                override fun onViewAttachedToWindow(view: View) {
                    postLayout(coverShape, bleedingEdgeRatios, coverRatios)
                    removeOnAttachStateChangeListener(this)
                }
            })
        }
    }

    /**
     * The drawee tag acts as a cache key holding only the shape, so a later call with the same
     * shape does nothing, even if the ratios differ. Example: a 1000x800 view with left and right
     * margins of 50 passes a width of 900 to applyBleedingLayout.
     */
    private fun applyLayout(width: Int, height: Int, coverShape: CoverShape, bleedingEdgeRatios: BleedingEdgeRatios, coverRatios: CoverRatios) {
        val draweeView = photoContainer.getDraweeView()
        if (draweeView.tag == coverShape) return

        val margins = applyMargins(width, height, coverRatios)
        applyBleedingLayout(width - margins.left - margins.right, height - margins.top - margins.bottom, bleedingEdgeRatios)

        // The tag is set only after both layout steps, so an early return never marks a shape as
        // applied.
        draweeView.tag = coverShape
    }

    private fun bindTitle(height: Int, title: String, titleFontRatio: Int, resFont: Int, titleAlignment: TitleAlignment) {
        titleView.text = title
        titleView.gravity = titleAlignment.gravity
        // The font ratio is expressed in ten-thousandths of the container height
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontRatio / 10000f * height)
        titleView.typeface = TypefaceProvider.getTypeface(context, resFont)
    }

    private fun setTitleVisible(visible: Boolean) {
        frameTitleView.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
        titleView.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setCoverColor(printColor: PrintColor, coverAsset: Int) {
        CoverImageBinder.bind(designView, coverAsset, printColor)
    }

    private fun bindCoverContent(
        albumCover: AlbumCover,
        resCoverPattern: Int?,
        frameTitle: FrameTitle,
        bleedingEdgeRatios: BleedingEdgeRatios,
        withQualityWarning: Boolean,
        coverRatios: CoverRatios,
        coverAsset: Int,
        printColor: PrintColor,
        coverShape: CoverShape,
        titleFontRatio: Int,
        isTitleEnabled: Boolean,
        resFont: Int,
        titleAlignment: TitleAlignment
    ) {
        // The width and height passed here are the view's own size, which setCover has already
        // checked to be non-zero.
        applyLayoutWhenAttached(
            width = width,
            height = height,
            coverShape = coverShape,
            bleedingEdgeRatios = bleedingEdgeRatios,
            coverRatios = coverRatios
        )

        applyWarningForShape(withQualityWarning, coverShape)

        setCoverPhoto(albumCover.photo)
        setCoverColor(printColor, coverAsset)
        setPatternRes(resCoverPattern)

        when {
            isTitleEnabled -> bindTitleFrame(height, albumCover, frameTitle, printColor.titleColor, titleFontRatio, resFont, titleAlignment)
            else -> setTitleVisible(false)
        }
    }

    private fun applyWarningForShape(withWarning: Boolean, coverShape: CoverShape) {
        // The when is used as an expression over every CoverShape value, so adding a shape will
        // not compile until it is placed in one of the two groups.
        photoContainer.updateSizeWarning(withWarning, when (coverShape) {
            LOZENGE,
            CIRCLE,
            WINDOW_CIRCLE,
            JACKET_PORTRAIT -> false
            FOLDED_PAGE,
            SQUARE,
            PARISIENNE_RECTANGLE,
            MILANAISE_RECTANGLE,
            NEWYORKAISE_RECTANGLE,
            FULL -> true
        })
    }

    /**
     * A null photo still goes through the loader with a null path, so the drawee view is always
     * handed a new request.
     */
    private fun setCoverPhoto(coverPhoto: AlbumCoverPhoto?) {
        when {
            coverPhoto != null -> {
                loadCoverPhoto(
                    coverPhoto.imagePath,
                    coverPhoto.params,
                    coverPhoto.rotation,
                    coverPhoto.filter)
                return
            }
            else -> loadCoverPhoto(null, null, 0, null)
        }
    }

    /**
     * Order matters: setTitleVisible shows the frame first, then setFrameImage may hide it again
     * when the frame has no image.
     */
    private fun bindTitleFrame(height: Int, albumCover: AlbumCover, frameTitle: FrameTitle, titleColor: String, titleFontRatio: Int, resFont: Int, titleAlignment: TitleAlignment) {
        bindTitle(height, albumCover.coverId, titleFontRatio, resFont, titleAlignment)
        setTitleVisible(true)
        setTitleColor(titleColor)
        setFrameImage(frameTitle)
        positionTitle(frameTitle)
    }

    private fun setFrameImage(frameTitle: FrameTitle) {
        when (val frameTitleRes = frameTitle.imageRes) {
            null -> frameTitleView.visibility = View.GONE
            else -> frameTitleView.setImageResource(frameTitleRes)
        }
    }

    private fun loadCoverPhoto(imagePath: String?, params: CropParams?, rotation: Int, filter: Filter?) {
        val photoView = photoContainer.getDraweeView()
        val cropRequest = CropRequest(params, rotation, filter)

        imageLoader.load(photoView, imagePath, cropRequest)
    }

    /**
     * Bounds are fractions of the cover size. Example: on a 1000x800 view, x = 0.1 and y = 0.05
     * place the title at (100, 40), and a width fraction of 0.8 gives 800 px.
     */
    private fun positionTitle(frame: FrameTitle) {
        titleView.x = width * frame.bounds.x
        titleView.y = height * frame.bounds.y
        titleView.width = (width * frame.bounds.width).toInt()
    }

    /**
     * Width and height are read when the posted runnable runs, not when it is posted, so they
     * reflect the layout pass that follows attachment.
     */
    private fun postLayout(shape: CoverShape, bleedingEdgeRatios: BleedingEdgeRatios, coverRatios: CoverRatios) {
        val weakReferenceThis = WeakReference(this)
        post {
            with(weakReferenceThis.get()) {
                if (this != null) {
                    this@CoverPageView.applyLayout(this.width, this.height, shape, bleedingEdgeRatios, coverRatios)
                }
            }
        }
    }

    /**
     * The returned margins let applyLayout subtract them from the full size before computing the
     * bleeding bounds.
     */
    private fun applyMargins(width: Int, height: Int, coverRatios: CoverRatios): CoverLayoutCalculator.CoverMargins {
        val margins = layoutCalculator.calculateMargins(width, height, coverRatios)
        (photoContainer.layoutParams as MarginLayoutParams).apply {
            leftMargin = margins.left
            rightMargin = margins.right
            topMargin = margins.top
            bottomMargin = margins.bottom
            photoContainer.layoutParams = this
        }
        return margins
    }

    private fun applyBleedingLayout(
        width: Int,
        height: Int,
        bleedingEdgeRatios: BleedingEdgeRatios
    ) {
        // The bounds are relative to the area left inside the margins. Size is set through the
        // layout params, and the offset is set through the x and y properties.
        val bounds = layoutCalculator.calculateBounds(width, height, bleedingEdgeRatios)
        photoContainer.getDraweeView().apply {
            this.layoutParams = (this.layoutParams as? FrameLayout.LayoutParams)?.apply {
                this.width = bounds.width
                this.height = bounds.height
            }
            x = bounds.x.toFloat()
            y = bounds.y.toFloat()
        }
    }

    private fun setPatternRes(@DrawableRes resId: Int?) {
        when {
            resId != null -> {
                patternView.visibility = View.VISIBLE
                patternView.setImageResource(resId)
            }
            else -> patternView.visibility = View.INVISIBLE
        }
    }

    private fun setTitleColor(titleColor: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        titleView.setTextColor(Color.parseColor(titleColor))
    }

    /**
     * The incoming height spec is ignored. Example: a width of 1000 with albumRatio 1.5 gives an
     * exact height of 666, because toInt truncates 666.67.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val newHeightMeasureSpec = View
                .MeasureSpec
                .makeMeasureSpec((width.toFloat() / albumRatio).toInt(),
                        View.MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setCover(
        albumCover: AlbumCover,
        resCoverPattern: Int?,
        title: FrameTitle,
        bleedingEdgeRatios: BleedingEdgeRatios,
        withQualityWarning: Boolean,
        coverRatios: CoverRatios,
        coverAsset: Int,
        coverColor: PrintColor,
        coverShape: CoverShape,
        titleFontRatio: Int,
        isTitleEnabled: Boolean,
        resFont: Int,
        titleAlignment: TitleAlignment) {
        // Until the view has been measured, the same arguments are posted back to the message
        // queue. This repeats on each pass until both dimensions are non-zero.
        if (width == 0 || height == 0) {
            post {
                setCover(
                    albumCover = albumCover,
                    resCoverPattern = resCoverPattern,
                    title = title,
                    bleedingEdgeRatios = bleedingEdgeRatios,
                    withQualityWarning = withQualityWarning,
                    coverRatios = coverRatios,
                    coverAsset = coverAsset,
                    coverColor = coverColor,
                    coverShape = coverShape,
                    titleFontRatio = titleFontRatio,
                    isTitleEnabled = isTitleEnabled,
                    resFont = resFont,
                    titleAlignment = titleAlignment
                )
            }
            return
        }

        bindCoverContent(
            albumCover = albumCover,
            resCoverPattern = resCoverPattern,
            frameTitle = title,
            bleedingEdgeRatios = bleedingEdgeRatios,
            withQualityWarning = withQualityWarning,
            coverRatios = coverRatios,
            coverAsset = coverAsset,
            printColor = coverColor,
            coverShape = coverShape,
            titleFontRatio = titleFontRatio,
            isTitleEnabled = isTitleEnabled,
            resFont = resFont,
            titleAlignment = titleAlignment
        )
    }

    fun setAlbumType(ratio: Float) {
        // The new ratio is only used the next time onMeasure runs.
        this.albumRatio = ratio
    }

    /**
     * @param onCoverPageClicked : callback when the cover is clicked
     */
    fun setCoverPageListener(onCoverPageClicked: (() -> Unit)?) = designView.setOnClickListener(object : OnClickListener {
        override fun onClick(v: View) {
            onCoverPageClicked?.invoke()
        }
    })

}
