/*
 * A custom ViewGroup that shows one calendar page of photos arranged by an AlbumTemplate, or a
 * single placeholder view while no template is set. setTemplate rebuilds the children, inflating
 * one photo layout per slot in slot order, so child i always belongs to slot i; bindPhoto,
 * onMeasure and onLayout all address children by that index. Measuring first applies the optional
 * page ratio and then sizes each child from its slot's relative size, and layout places each child
 * at its relative offset. Each photo drawee is both draggable and a drop target, and drops are
 * reported to the listener together with the page index that setListener stores in the view tag.
 */
package com.valnoro.polabox.customization.calendar.month.photos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.generic.RoundingParams
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables
import com.valnoro.polabox.customization.album.custo.doublepages.template.layout.shape.PageTemplate
import com.valnoro.polabox.customization.album.custo.doublepages.template.layout.shape.Shapable
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.customization.album.templates.TemplateSketchId
import com.valnoro.polabox.customization.template.TemplateHandlerView
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.fragments.custom.basic.QualityWarningListener
import com.valnoro.polabox.image.loader.CropRequest
import com.valnoro.polabox.image.loader.ImageLoader
import com.valnoro.polabox.image.loader.ImageSize
import com.valnoro.polabox.shared.applyRatioToMeasureSpecs
import com.valnoro.polabox.shared.dragdrop.DragAndDropHelper
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import helpers.ui.extensions.screen.ScreenMetrics

internal class CalendarPhotosPageView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs),
    TemplateHandlerView {

    /**
     * Read from styleable index 0, falling back to calendar_photo_layout, so each slot's inflated
     * layout can be swapped through XML.
     */
    private val photoLayoutResId: Int

    private val imageLoaderLazy: ImageLoader by lazy(ImageLoaderFactory(context))
    private val dragHelper =
        DragAndDropHelper("com.valnoro.polabox.customization.calendar.month.photos.photoDragLabel")
    private var listener: CalendarPhotosListener? = null
    private var template: AlbumTemplate? = null
    private var templatePageRatio: Float? = null

    init {
        photoLayoutResId = context.obtainStyledAttributes(attrs, Styleables.CalendarPhotosPageView, 0, 0).run {
            try {
                getResourceId(0, R.layout.calendar_photo_layout)
            } finally {
                // Recycling in finally releases the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        val inflater = LayoutInflater.from(context)
        // The template property is still null while init runs, so this always adds the placeholder
        // view, and photo views only appear after setTemplate.
        addChildViews(inflater)
    }

    private fun addChildViews(inflater: LayoutInflater) {
        // With no template, the single placeholder view becomes child 0, which onLayout stretches
        // over the whole page.
        val template = this.template ?: return addEmptyView(inflater)
        addPhotoViews(inflater, template)
    }

    private fun addEmptyView(inflater: LayoutInflater) {
        inflater
            .inflate(R.layout.calendar_photo_empty_layout, this, false)
            .also { view ->
                view
                    .findViewById<TextView>(R.id.calendar_photo_empty_text_view)
                    .setText(R.string.calendar_add_photo)
            }.also(::addView)
    }

    /**
     * Children are added in slot order, and this order is what lets every other method map a slot
     * index straight to getChildAt(index).
     */
    private fun addPhotoViews(inflater: LayoutInflater, template: AlbumTemplate) {
        template
            .slots
            .forEachIndexed { index, slot ->
                inflater
                    .inflate(photoLayoutResId, this, false)
                    .also { view ->
                        if (slot.shape == PageTemplate.ROUND) {
                            // A Shapable layout shapes itself; otherwise roundPhotoShape applies
                            // circular rounding directly to the drawee.
                            roundPhotoShape(view)
                        }

                        view
                            .findViewById<CalendarPhotoDraweeView>(R.id.iv_photo)
                            ?.also { child ->
                                setupDragAndDrop(child, index)
                            }
                    }.also(::addView)
            }
    }

    // A slot's right and bottom hold its relative width and height
    private fun layoutPhotos(height: Int, template: AlbumTemplate, width: Int) {
        // For example, a slot with left 0.1 and right 0.5 on a 1000px-wide page spans x from 100
        // to 600.
        template.slots.forEachIndexed { index, slot ->
            getChildAt(index).layout(
                (slot.frame.left * width).toInt(),
                (slot.frame.top * height).toInt(),
                ((slot.frame.right + slot.frame.left) * width).toInt(),
                ((slot.frame.bottom + slot.frame.top) * height).toInt()
            )
        }
    }

    /**
     * Turns each slot's relative size into pixel layout params. With bottom 0.4 and a
     * measuredHeight of 800, the child's height becomes 320. This needs measuredWidth and
     * measuredHeight to be set already, so it must run after super.onMeasure.
     */
    private fun applyTemplateSizes() {
        template?.slots?.forEachIndexed { index, shape ->
            val r = shape.frame
            val child = getChildAt(index)
            child.layoutParams.width = (r.right * measuredWidth).toInt()
            child.layoutParams.height = (r.bottom * measuredHeight).toInt()
        }
    }

    private fun roundPhotoShape(photoLayout: View) {
        if (photoLayout is Shapable) {
            photoLayout.setShape(PageTemplate.ROUND)
        } else {
            val photo = photoLayout.findViewById<CalendarPhotoDraweeView>(R.id.iv_photo)
            val hierarchy = photo.hierarchy
            hierarchy.roundingParams = RoundingParams.asCircle()
        }
    }

    private fun setupDragAndDrop(drawee: CalendarPhotoDraweeView, photoIndex: Int) {
        // Inside the callback, the photoIndex parameter shadows the outer one, and tag is this
        // page's tag. When no Int page index has been stored yet, the drop is not reported.
        drawee.setOnDragListener(PhotoDragListener(object : PhotoDropListener {
            override fun onDrag(photoIndex: Int, pageIndex: Int, eventTime: Int) {
                (tag as? Int)?.let { sourceIndex ->
                    listener?.onPhotoDropped(sourceIndex, photoIndex, pageIndex, eventTime)
                }
            }
        }))

        // The page tag is cast to Int when this block runs, so setListener must already have
        // stored the page index by then.
        dragHelper.makeDraggable(drawee, photoIndex, {}) {
            putExtra("com.valnoro.polabox.customization.calendar.month.photos.calendarPhotoIdKey", photoIndex)
            putExtra("com.valnoro.polabox.customization.calendar.month.photos.calendarPageIdKey", tag as Int)
        }
    }

    override fun setTemplate(templateSketch: AlbumTemplate?) {
        // Passing the template already in use keeps the current children, along with their bound
        // photos and listeners.
        if (template == templateSketch) {
            return
        }

        template = templateSketch

        // All children are replaced, so photos bound earlier are lost and bindPhoto has to be
        // called again for the new slots.
        removeAllViews()

        val inflater = LayoutInflater.from(context)
        addChildViews(inflater)

        requestLayout()
    }

    override fun getTemplateTag(): TemplateSketchId? {
        return template?.sketchId
    }

    override fun setListener(listener: CalendarPhotosListener, pageIndex: Int) {
        // The page index is kept in the view tag, where the drag and drop callbacks read it.
        tag = pageIndex
        this.listener = listener
    }

    override fun bindPhoto(
        photoIndex: Int,
        path: String,
        cropParams: CropParams?,
        rotateDegrees: Int,
        filter: Filter?,
        isQualitySufficient: Boolean,
        qualityWarningIconListener: QualityWarningListener,
        onClick: () -> Unit
    ) {
        // photoIndex must be a slot index of the current template; otherwise getChildAt returns
        // null.
        getChildAt(photoIndex).run {
            val warningView = findViewById<ImageView>(R.id.iv_warning_icon)
            warningView.setOnClickListener(WarningIconClickListener(qualityWarningIconListener, isQualitySufficient))
            warningView.run {
                // An insufficient quality both shows the icon and raises the warning straight
                // away, while a tap on the icon raises it again.
                visibility = if (isQualitySufficient) View.GONE else View.VISIBLE
                if (!isQualitySufficient) {
                    qualityWarningIconListener.showQualityWarning()
                }
            }
            findViewById<CalendarPhotoDraweeView>(R.id.iv_photo)?.let { photoView ->
                imageLoaderLazy.load(
                    photoView,
                    path,
                    CropRequest(cropParams, rotateDegrees, filter)
                )
                photoView.setOnClickListener(PhotoClickListener(onClick))
            }
        }
    }

    override fun showSelectionHint(isSelectionVisible: Boolean) {
        // This only changes the placeholder text, and nothing happens if no view with that id is
        // found.
        findViewById<TextView>(R.id.calendar_photo_empty_text_view)
            ?.setText(if (isSelectionVisible) R.string.calendar_choose_photo else R.string.calendar_add_photo)
    }

    private class WarningIconClickListener(
        private val listener: QualityWarningListener,
        @Suppress("UNUSED_PARAMETER")
        isQualitySufficient: Boolean
    ) : View.OnClickListener {
        /**
         * The warning is shown on every tap, because the quality flag passed to the constructor is
         * never stored.
         */
        override fun onClick(view: View?) {
            listener.showQualityWarning()
        }
    }

    private class PhotoClickListener(
        private val onClick: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            onClick()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t

        // Both branches fill the full width and height given to this view, with the template
        // offsets taken relative to that area.
        template?.let { template ->
            layoutPhotos(height, template, width)
        } ?: run {
            getChildAt(0).layout(0, 0, width, height)
        }
    }

    /**
     * Children show their pressed state at once instead of after the tap delay that scrollable
     * containers use.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a ratio, the parent's measure specs are used unchanged.
        val ratio = templatePageRatio
        val resolvedSize = ratio?.let {
            applyRatioToMeasureSpecs(widthMeasureSpec, heightMeasureSpec, it)
        } ?: Pair(widthMeasureSpec, heightMeasureSpec)

        super.onMeasure(resolvedSize.first, resolvedSize.second)
        // Child layout params are updated here, before measureChildren, so the children are
        // measured with their slot-based sizes.
        applyTemplateSizes()
        measureChildren(resolvedSize.first, resolvedSize.second)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }

    override fun setTemplatePageRatio(ratio: Float) {
        // The new ratio is only used on the next measure pass, because this method does not
        // request a layout.
        templatePageRatio = ratio
    }

    private class ImageLoaderFactory(private val context: Context) : () -> ImageSize {
        override fun invoke(): ImageSize {
            // The x value of the screen size is used for both sides, which gives a square size.
            ScreenMetrics.getScreenSize(context).run {
                return ImageSize(x, x)
            }
        }
    }
}
