/*
 * A ConstraintLayout that shows an image behind a crop frame and lets the user pan it with scroll
 * gestures and zoom it with pinch gestures, reporting each change to a CropToolListener as a
 * ContentCrop. bind must run first: it builds the ViewsPositionsHelper that owns the position,
 * scale and size state, lays out the views, loads the image, and after the next layout pass
 * applies any saved crop. Touch events reach both gesture detectors, whose callbacks change that
 * helper's state. currentCrop reads the state back through CropMapper. The image view is released
 * when the bound lifecycle is destroyed.
 */
package com.lanbedor.kustom.crop.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.transition.AutoTransition
import android.transition.ChangeTransform
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanbedor.kustom.crop.view.data.CropHoleData
import com.lanbedor.kustom.crop.view.data.CropRegion
import com.lanbedor.kustom.crop.view.data.CropViewData
import com.lanbedor.kustom.crop.view.helpers.CropEdgesHelper
import com.lanbedor.kustom.crop.view.helpers.CropSpaceHelper
import com.lanbedor.kustom.crop.view.helpers.CropWidthHelper
import com.lanbedor.kustom.crop.view.helpers.ScrollableImageHelper
import com.lanbedor.kustom.crop.view.helpers.ViewsPositionsHelper
import com.lanbedor.kustom.databinding.CropToolLayoutBinding
import com.lanbedor.kustom.model.dataholders.ContentCrop
import com.lanbedor.kustom.model.dataholders.Filter
import com.lanbedor.kustom.view.animation.AnimationHelper
import com.lanbedor.kustom.view.constraints.ConstraintHelper
import com.lanbedor.kustom.view.page.images.KustoImageView
import common.core.ui.screen.ScreenMetrics

class CropToolLayout(
    context: Context,
    attributeSet: AttributeSet?
) :
    ConstraintLayout(context, attributeSet),
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Host callbacks. onCropChanged receives currentCrop after each scroll, each scale step and
     * the first crop-hole update. onInfoClicked fires when the quality warning is tapped.
     */
    interface CropToolListener {
        fun onCropChanged(crop: ContentCrop)
        fun onInfoClicked()
    }

    private val binding = CropToolLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned only in bind. Any gesture, rotate call or currentCrop read before bind throws
     * because the property is lateinit.
     */
    private lateinit var viewsPositionsHelper: ViewsPositionsHelper
    private val cropMapper = CropMapper()
    private var cropToolListener: CropToolListener? = null

    init {
        // onDown returns false, so the touch listener returns false for ACTION_DOWN. Being
        // clickable lets the view's own touch handling claim the gesture, so later move events
        // still reach the detectors.
        isClickable = true
        setupGestureDetectors(context)
    }

    /**
     * The observer removes itself on destroy after releasing the image, so it runs once per
     * registered lifecycle.
     */
    private fun observeLifecycle(lifecycle: Lifecycle) {
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                binding.scrollableImage.release()
                lifecycle.removeObserver(this)
            }
        }.also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * The saved crop is mapped into cropSpace's current pixel size. This runs from post in bind,
     * after layout, when that width and height are measured rather than still 0.
     */
    private fun updateCropHole(viewData: CropViewData) {
        val cropRegion = viewData.crop
            ?.let { binding.run { cropMapper.toCropRegion(it, cropSpace.width, cropSpace.height) } }
        if (cropRegion != null) {
            viewsPositionsHelper.applyCropRegion(cropRegion)
            cropToolListener?.onCropChanged(currentCrop)
        } else {
            viewsPositionsHelper.setScale(1f)
            cropToolListener?.onCropChanged(currentCrop)
            viewsPositionsHelper.moveBy(0f, 0f)
        }
    }

    /**
     * All helpers share one ConstraintHelper on this layout. The image ratio goes to both the
     * width helper and the positions helper.
     */
    private fun createViewsPositionsHelper(imageRatio: Double): ViewsPositionsHelper {
        val constraintHelper = ConstraintHelper(this)
        val edgesHelper = CropEdgesHelper(
            constraintHelper,
            binding.cropX,
            binding.cropMinusX,
            binding.cropY,
            binding.cropMinusY,
            binding.cropWidth,
            binding.scrollableImage
        )
        val spaceHelper = CropSpaceHelper(constraintHelper, binding.cropSpace)
        val imageHelper = ScrollableImageHelper(constraintHelper, binding.scrollableImage)
        val widthHelper =
            CropWidthHelper(
                constraintHelper,
                binding.cropWidth,
                binding.scrollableImage,
                imageRatio
            )
        return ViewsPositionsHelper(
            imageRatio,
            edgesHelper,
            spaceHelper,
            imageHelper,
            widthHelper
        )
    }

    /**
     * The image is loaded once per bind with a fixed CropData. Panning and zooming change view
     * constraints afterwards instead of reloading the image.
     */
    private fun loadImage(uri: String, filter: Filter?) {
        binding.scrollableImage.setImage(
            uri,
            containingScreenSize,
            null,
            KustoImageView.CropData(0, 0, 10000, 10000, 0.0),
            filter?.res
        )
    }

    /**
     * On API 21 and above, transform changes are animated together with the default auto
     * transition. Below that, AnimationHelper's default is used.
     */
    private fun beginTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val transitionSet = TransitionSet()
                .addTransition(ChangeTransform())
                .addTransition(AutoTransition())
            AnimationHelper.beginDelayedTransition(this, transition = transitionSet)
        } else {
            AnimationHelper.beginDelayedTransition(this)
        }
    }

    /**
     * The transition is begun before the helper changes the layout, so the rotation animates. The
     * listener is not notified here, so callers read currentCrop themselves.
     */
    fun rotate(angle: Float) {
        beginTransition()
        viewsPositionsHelper.rotate(angle)
    }

    fun setQualityWarningVisible(visible: Boolean) {
        binding.qualityWarningInCrop.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The order matters: create the helper, set the region and lay out views before loading the
     * image. The saved crop is applied only after layout via post. Each call also registers
     * another lifecycle observer.
     */
    fun bind(lifecycle: Lifecycle, viewData: CropViewData, cropHoleData: CropHoleData) {
        viewsPositionsHelper = createViewsPositionsHelper(viewData.image.ratio)
        viewsPositionsHelper.setInitialRegion(viewData.region)
        viewsPositionsHelper.layoutViews()
        loadImage(viewData.image.path, viewData.filter)
        binding.cropHole.setData(cropHoleData)

        binding.qualityWarningInCrop.setOnClickListener {
            cropToolListener?.onInfoClicked()
        }

        post { updateCropHole(viewData) }
        observeLifecycle(lifecycle)
    }

    /**
     * Falls back to Point(0, 0) when the context is not an Activity.
     */
    private val containingScreenSize: Point
        get() = (context as? Activity)?.let { activity ->
            ScreenMetrics.getScreenSize(activity)
        } ?: Point(0, 0)

    private fun setupGestureDetectors(context: Context) {
        val scaleGestureDetector = ScaleGestureDetector(context, this)
        val gestureDetector = GestureDetector(context, this)
        // Both detectors are fed through one touch listener, so the scale and scroll callbacks
        // share the same event stream.
        setOnTouchListener(GestureTouchListener(scaleGestureDetector, gestureDetector))
    }

    override fun onDown(e: MotionEvent?): Boolean = false

    override fun onShowPress(e: MotionEvent?) = Unit

    override fun onSingleTapUp(e: MotionEvent?): Boolean = false

    /**
     * distanceX and distanceY are the movement since the previous scroll callback, passed
     * unchanged to moveBy, and each step is reported at once.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        viewsPositionsHelper.moveBy(distanceX, distanceY)
        cropToolListener?.onCropChanged(currentCrop)
        return true
    }

    override fun onLongPress(e: MotionEvent?) = Unit

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

    /**
     * Returning true makes the detector keep calling onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean = true

    /**
     * The helper reads the scale factor and focus from the detector. Each step is reported to the
     * listener right away.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        viewsPositionsHelper.scale(detector)
        cropToolListener?.onCropChanged(currentCrop)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) = Unit

    fun setCropToolListener(listener: CropToolListener) {
        this.cropToolListener = listener
    }

    private class GestureTouchListener(
        private val scaleDetector: ScaleGestureDetector,
        private val gestureDetector: GestureDetector
    ) :
        View.OnTouchListener {
        /**
         * The scale detector always sees the event, but its result is ignored. The gesture
         * detector's result decides whether the event is consumed.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            this.scaleDetector.onTouchEvent(event)
            return this.gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * A new CropRegion is built from the helper's live values on every read and then converted, so
     * it always reflects the latest gesture.
     */
    val currentCrop: ContentCrop
        get() = cropMapper.toContentCrop(
            CropRegion(
                viewsPositionsHelper.x,
                viewsPositionsHelper.y,
                viewsPositionsHelper.rotation,
                viewsPositionsHelper.width,
                viewsPositionsHelper.height,
                viewsPositionsHelper.cropWidth,
                viewsPositionsHelper.cropHeight
            )
        )
}
