/*
 * Shows a photo inside a crop frame and turns pinch, drag and zoom requests into crop rectangles
 * for a listener. bind must run first: it builds a ViewsPositionsHelper from edge, space, image
 * and width controllers that share one ConstraintsUpdater, restores saved positions, wires the
 * gesture detectors, loads the photo and, after layout, applies either a saved crop or a default
 * zoom. Each scroll, scale or setZoom moves the helper, then reads its positions back through
 * CropCalculator into a CropRect sent to the listener. A lifecycle observer resets the image view
 * when the owner is destroyed.
 */
package com.lanbedor.kustom.ui.crop.v2.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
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
import kotlin.math.sqrt
import com.lanbedor.kustom.common.model.dataholders.Filter
import com.lanbedor.kustom.ui.page.images.KustoImageView
import calculators.CropCalculator
import constraints.ConstraintsUpdater
import databinding.CropToolLayoutBinding
import model.CropRect
import photos.PhotoData
import positions.CropEdgesController
import positions.CropImageController
import positions.CropSpaceController
import positions.CropWidthController
import positions.ViewsPositionsHelper
import transitions.beginDelayedTransition
import viewdata.CropEditionViewData
import viewdata.CropPositions

class CropToolLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    interface CropToolListener {
        fun onCropChanged(crop: CropRect)
        fun onQualityWarningClicked()
    }

    /**
     * Assigned only in bind, so calling setZoom or delivering gestures before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewsPositionsHelper: ViewsPositionsHelper

    private val binding = CropToolLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val cropCalculator: CropCalculator = CropCalculator()
    /**
     * Stays null until setCropToolListener is called, and every notification goes through ?. so
     * changes made earlier are not reported.
     */
    private var listener: CropToolListener? = null

    fun bind(
        lifecycle: Lifecycle,
        cropEditionViewData: CropEditionViewData
    ) {
        viewsPositionsHelper = createViewsPositionsHelper(cropEditionViewData).apply {
            restorePositions(cropEditionViewData.positions)
            initialize()
        }

        // The touch listener returns the GestureDetector result, which is false on ACTION_DOWN
        // because onDown returns false, so the event falls through to onTouchEvent; being
        // clickable makes the view consume that DOWN and keep receiving the MOVE events that
        // scroll and scale rely on.
        setClickable(true)
        setupGestureDetectors(context)
        loadPhoto(
            cropEditionViewData.photo,
            cropEditionViewData.filter
        )
        binding.cropEdition.setViewData(cropEditionViewData)
        binding.qualityWarningInCrop.setOnClickListener(this::onQualityWarningClick)
        // Posted so it runs after the pending layout pass, when cropSpace has a measured width and
        // height for calculatePositions; called directly here, those sizes could still be zero.
        post { applyViewData(cropEditionViewData) }
        observeLifecycle(lifecycle)
    }

    fun setZoom(zoom: Float) {
        // The transition must begin before zoom changes the constraints so that those changes are
        // animated rather than applied at once.
        beginDelayedTransition(
            transition = TransitionSet()
                .addTransition(ChangeTransform())
                .addTransition(AutoTransition())
        )
        viewsPositionsHelper.zoom(zoom)
        listener?.onCropChanged(currentCrop)
    }

    fun setQualityWarningVisible(visible: Boolean) {
        binding.qualityWarningInCrop.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCropToolListener(cropToolListener: CropToolListener) {
        listener = cropToolListener
    }

    override fun onDown(motionEvent: MotionEvent?): Boolean = false

    override fun onShowPress(motionEvent: MotionEvent?) {

    }

    override fun onSingleTapUp(motionEvent: MotionEvent?): Boolean = false

    /**
     * x and y are the distances moved since the previous scroll event, passed unchanged to the
     * helper; returning true marks the event handled.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, x: Float, y: Float): Boolean {
        viewsPositionsHelper.scroll(x, y)
        listener?.onCropChanged(currentCrop)
        return true
    }

    override fun onLongPress(event: MotionEvent?) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

    /**
     * Returning true lets the detector go on to call onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        viewsPositionsHelper.scale(detector)
        listener?.onCropChanged(currentCrop)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {

    }

    private fun observeLifecycle(lifecycle: Lifecycle) {
        // The observer removes itself after resetting the image so the lifecycle no longer holds
        // this view through it.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                binding.scrollableImage.reset()
                lifecycle.removeObserver(this)
            }
        })
    }

    // Photos above 8 megapixels are shrunk to that limit unless their aspect ratio lies between 0.33 and 3
    private fun computeScaledSize(photo: PhotoData): Point {
        // E.g. 16,000,000 pixels at ratio 4 gives a factor of about 0.71, applied to both width and
        // height.
        val shrinkDifference = if (photo.pixels > 8_000_000f) {
            if (photo.aspectRatio in 0.33..3.0) {
                1f
            } else {
                sqrt(8_000_000f / photo.pixels)
            }
        } else {
            1f
        }
        // Sizes are truncated, e.g. a width of 4000 at a factor of 0.707 gives 2828.4, which
        // becomes 2828.
        return PointF(photo.width * shrinkDifference, photo.height * shrinkDifference).let {
            Point(it.x.toInt(), it.y.toInt())
        }
    }

    /**
     * With a saved crop, positions are computed against the current cropSpace size; without one,
     * zoom is set to 1, the listener is told, and a zero scroll follows that sends no further
     * notification.
     */
    private fun applyViewData(viewData: CropEditionViewData) {
        val positions = viewData.cropRect?.let {
            cropCalculator.calculatePositions(
                it, binding.cropSpace.width, binding.cropSpace.height
            )
        }

        if (positions != null) {
            viewsPositionsHelper.setPositions(positions)
            listener?.onCropChanged(currentCrop)
        } else {
            viewsPositionsHelper.setDefaultZoom(1f)
            listener?.onCropChanged(currentCrop)
            viewsPositionsHelper.scroll(0f, 0f)
        }
    }

    private fun createViewsPositionsHelper(vd: CropEditionViewData): ViewsPositionsHelper {
        val ratio = vd.photo.aspectRatio
        // Positions are fixed only when there is no saved crop and this is the first load.
        val isPositionFixed = vd.savedCrop == null && vd.isFirstLoad
        val constraintsUpdater = ConstraintsUpdater(this).apply {
            updateConstraints {
                // A vertical bias of 0 keeps the image against the top of its constraint space.
                setVerticalBias(binding.scrollableImage.id, 0f)
            }
        }

        return ViewsPositionsHelper(
            ratio,
            CropEdgesController(
                constraintsUpdater,
                binding.cropX, binding.cropMinusX,
                binding.cropY, binding.cropMinusY,
                binding.cropWidth, binding.scrollableImage
            ),
            CropSpaceController(constraintsUpdater, binding.cropSpace),
            CropImageController(constraintsUpdater, binding.scrollableImage),
            CropWidthController(
                constraintsUpdater, binding.cropWidth,
                binding.scrollableImage, ratio
            ),
            isPositionFixed = isPositionFixed
        )
    }

    private fun loadPhoto(photo: PhotoData, filter: Filter?) {
        // The image is requested at the size from computeScaledSize, and a filter resource is
        // passed only when a filter is present.
        binding.scrollableImage.setImage(
            url = photo.url,
            originalSize = computeScaledSize(photo),
            placeHolderDrawableRes = null,
            imageBounds = KustoImageView.Bounds(
                0, 0, 10_000, 10_000, 0.0
            ),
            filterRes = filter?.res
        )
    }

    private fun onQualityWarningClick(view: View) {
        listener?.onQualityWarningClicked()
    }

    /**
     * Recomputed on every read from the helper's current seven values, so it always reflects the
     * latest gesture or zoom.
     */
    private val currentCrop
        get() = cropCalculator.calculateCrop(
            CropPositions(
                viewsPositionsHelper.x,
                viewsPositionsHelper.y,
                viewsPositionsHelper.ratio,
                viewsPositionsHelper.width,
                viewsPositionsHelper.minusX,
                viewsPositionsHelper.minusY,
                viewsPositionsHelper.height
            )
        )


    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestureDetectors(context: Context) {
        val scaleGestureDetector = ScaleGestureDetector(context, this)
        val gestureDetector = GestureDetector(context, this)
        // Both detectors receive every event, so a two-finger drag can both scale and scroll; the
        // scale detector's result is ignored and only the GestureDetector's result decides
        // consumption.
        setOnTouchListener { view, motionEvent ->
            scaleGestureDetector.onTouchEvent(motionEvent)
            gestureDetector.onTouchEvent(motionEvent)
        }
    }

    companion object
}
