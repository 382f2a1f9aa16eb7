/*
 * Displays one of three ImageData states in a FrameLayout: an empty drawable, an add-photo
 * placeholder with an outlined shape, or a filled image with optional error icons, long-press
 * dragging and drop handling. setImageData picks the bind method, and each bind method resets the
 * listeners and overlay left by the previous state. The overlay image is shared by error icons and
 * drag highlights; its tag holds the current ErrorTag so updateVisibility can restore the error
 * icon once a touch or drag ends. Outlines are PathDrawable backgrounds sized from the view, so
 * they are drawn in posted blocks after layout. A long press captures the image, animates the
 * snapshot view toward the finger, then starts a system drag.
 */
package com.lanbedor.kustom.ui.page.images

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.PathShape
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Size
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import clip.ClipDataHelper
import colors.ResourceColor
import com.lanbedor.kustom.common.model.dataholders.Filter
import com.lanbedor.kustom.ui.utils.path.PathManager
import databinding.ImageElementBinding
import db.ImageShadow
import drag.DragItem
import drawables.PathDrawable
import extensions.findAppCompatActivity
import helpers.Haptics
import helpers.PaintFactory
import helpers.capture
import kotlin.math.min
import kotlin.math.roundToInt
import logging.Logger
import model.ImageData
import res.AttrRes
import res.ColorRes
import res.DimenRes
import res.DrawableRes
import units.DisplayUnits

/**
 * [FrameLayout] used to display both placeholder buttons AND user customized images.
 */
class ImageElementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // initialization

    private val binding: ImageElementBinding = ImageElementBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A hardware layer plus child clipping keeps the overlay and snapshot inside this view's
        // bounds while they animate.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        clipChildren = true
    }

    // ui

    private fun showOverlay(@ColorInt color: Int, alpha: Float) {
        // The old drawable is cleared so only the tinted outline shows. The outline is drawn in a
        // posted block because drawOutline returns early while the view still has zero size. It
        // reads the shapePath field, which only bindImageData sets.
        binding.overlayImage.apply {
            setImageDrawable(null)
            visibility = VISIBLE
            post {
                val colorWithAlpha = color.withAlpha(alpha)
                drawOutline(this, shapePath, colorWithAlpha, null)
            }
        }
    }

    private fun updateVisibility(binding: ImageElementBinding) {
        // Runs when a touch or drag finishes: an error tag brings its icon back, and anything else
        // hides the overlay along with any drag highlight.
        when (val tag = binding.overlayImage.tag) {
            is ErrorTag -> applyErrorState(tag)
            else -> binding.overlayImage.visibility = GONE
        }
    }

    private fun hideImage(binding: ImageElementBinding) {
        binding.overlayImage.setImageDrawable(null)
        binding.overlayImage.visibility = GONE
    }

    /**
     * Example for the upload case: an alpha factor of 0.32 gives 255 × 0.32 = 81.6, rounded to 82,
     * over a white outline. The quality case shows its icon with no outline background.
     */
    private fun applyErrorState(tag: ErrorTag?) {
        when (tag) {
            null -> {
                binding.overlayImage.visibility = GONE
            }
            ErrorTag.UPLOAD_ERROR -> {
                binding.overlayImage.visibility = VISIBLE
                binding.overlayImage.setImageResource(DrawableRes.ic_upload_failed)
                val white = Color.WHITE.withAlpha(0.32f)
                binding.overlayImage.post { drawOutline(binding.overlayImage, shapePath, white, null) }
            }
            ErrorTag.QUALITY_ERROR -> {
                binding.overlayImage.visibility = VISIBLE
                binding.overlayImage.setImageResource(DrawableRes.ic_warning_colored)
                binding.overlayImage.background = null
            }
        }
    }

    /**
     * Builds a path the size of the view, clamped to the parent, and centres it in the view.
     * Example: a 200×100 view inside a 150×100 parent with no paint gives bounds 150×100, left =
     * (200 − 150) / 2 − 1 = 24, top = −1, and a path of 151×101. The −1 offset and the +1 size
     * make the outline one pixel larger than the bounds, up and to the left.
     */
    private fun drawOutline(view: View, path: String?, color: Int, paint: Paint?) {
        if (view.width == 0 || view.height == 0) {
            Logger.warning("ImageElementView", "Width and height are 0")
            view.background = null
            return
        }
        val strokeWidth = paint?.strokeWidth ?: 0f
        // If the parent is null or not a View, the view's own size is used unchanged.
        val bounds = clampSize(view, parent as? View)
        val left = if (bounds.width == view.width) -1f else ((view.width - bounds.width) / 2f) - 1
        val top = if (bounds.height == view.height) -1f else ((view.height - bounds.height) / 2f) - 1
        val shapePath = buildPath(
            path,
            newWidth = bounds.width - strokeWidth + 1,
            newHeight = bounds.height - strokeWidth + 1,
            dx = left,
            dy = top,
            strokeWidth = strokeWidth
        )
        // The shape's standard size matches the view, so path coordinates map one to one onto the
        // background's pixels.
        val shape = PathShape(shapePath, view.width.toFloat(), view.height.toFloat())
        val shapeDrawable = PathDrawable(shape).apply {
            setColor(color)
            paint?.let { setPaint(it) }
        }
        view.background = shapeDrawable
    }

    /**
     * Takes the smaller of the view and parent sizes on each axis independently.
     */
    private fun clampSize(view: View, parent: View?): Size = parent?.let {
        Size(min(view.width, parent.width), min(view.height, parent.height))
    } ?: Size(view.width, view.height)

    private fun buildPath(shapeString: String?, newWidth: Float, newHeight: Float, dx: Float, dy: Float, strokeWidth: Float): Path {
        // Half the stroke is added to the origin, and the callers subtract the full stroke from
        // the size. A stroke centred on the path therefore stays inside the bounds; for example, a
        // 4 px stroke gives a 2 px inset. A null shape string gives a plain rectangle.
        val offset = strokeWidth / 2
        return if (shapeString == null) {
            PathManager.createRectangle(newWidth, newHeight, dx + offset, dy + offset)
        } else {
            PathManager.parseShape(shapeString, newWidth, newHeight, dx + offset, dy + offset)
        }
    }

    private fun bindEmpty(imageData: ImageData.Empty) {
        binding.run {
            // A null tag means a later updateVisibility hides the overlay and does not restore an
            // old error icon.
            hideImage(this)
            overlayImage.tag = null
            userCustomizedImage.setBackgroundAsDrawable(imageData.drawable)
            userCustomizedImage.background = null
            userCustomizedImage.scaleType = ImageView.ScaleType.FIT_XY
            userCustomizedImage.imageTintList = null
            clearLongClick()
            // Empty cells take no clicks, long clicks or drops.
            isClickable = false
            clearDragListener()
        }
    }

    private fun bindPlaceholder(imageData: ImageData.Placeholder, shapePath: String?, @ColorInt adjustedColor: Int) {
        hideImage(binding)
        binding.overlayImage.tag = null
        // A placeholder without a style shows nothing and accepts nothing. A styled one shows the
        // add icon and accepts drops only when onDrop is set. adjustedColor is passed in the
        // zIndex slot, so it becomes the highlight colour for valid drags.
        if (!imageData.hasStyle) {
            binding.userCustomizedImage.setImageBitmap(null)
            binding.userCustomizedImage.background = null
            clearLongClick()
            clearDragListener()
        } else {
            showPlaceholder(binding, imageData.style, shapePath)
            clearLongClick()
            imageData.onDrop?.let { setDropListener(it, null, adjustedColor) }
                ?: clearDragListener()
        }
    }

    private fun bindImageData(imageData: ImageData.Filled,
                              @ColorInt adjustedColor: Int,
                              borderColor: Int,
                              @ColorInt textColor: Int,
                              background: Int,
                              saturation: Double,
                              isDisplayError: Boolean,
                              shapePath: String?,
                              filter: Filter?,
                              dragItem: DragItem?,
                              onDropListener: ((Any) -> Unit)?,
                              isUploadError: Boolean,
                              zIndex: Int) {
        // The field is stored first because the upload-error outline and later drag overlays read
        // it from posted blocks.
        this@ImageElementView.shapePath = shapePath
        // An upload error takes precedence over a display error; with neither, the tag is cleared
        // and the overlay hidden.
        when {
            isUploadError -> {
                binding.overlayImage.tag = ErrorTag.UPLOAD_ERROR
                applyErrorState(binding.overlayImage.tag as ErrorTag)
            }
            isDisplayError -> {
                binding.overlayImage.tag = ErrorTag.QUALITY_ERROR
                applyErrorState(binding.overlayImage.tag as ErrorTag)
            }
            else -> {
                binding.overlayImage.tag = null
                hideImage(binding)
            }
        }
        bindImage(binding, imageData.url, adjustedColor, borderColor, textColor, background, saturation, shapePath, filter)
        // Only items with a dragItem can start a drag. Without one, the touch tracker and long
        // click are both removed so a stale drag item cannot be reused.
        dragItem?.let {
            enableTouchTracking()
            setOnLongClickListener { v -> onLongPress(this, it, zIndex, v) }
        } ?: run {
            setOnTouchListener(null)
            clearLongClick()
        }
        // zIndex carries the colour given to setImageData and is used as the overlay colour for a
        // valid drag.
        onDropListener?.let { setDropListener(onDropListener, dragItem, zIndex) }
            ?: clearDragListener()
    }

    private fun bindImage(binding: ImageElementBinding,
                          imageUrl: String?,
                          @ColorInt textColor: Int,
                          background: Int,
                          originalWidth: Int,
                          originalHeight: Int,
                          saturation: Double,
                          shapePath: String?,
                          filter: Filter?) = binding.run {
        // Resets the CENTER scale and blue tint that showPlaceholder applies before the image is
        // loaded into the same view.
        userCustomizedImage.background = null
        userCustomizedImage.scaleType = ImageView.ScaleType.FIT_XY
        userCustomizedImage.imageTintList = null
        val config = KustoImageView.Config(textColor, background, originalWidth, originalHeight, saturation)
        userCustomizedImage.setImage(imageUrl, null, shapePath, config, filter?.res)
    }

    private fun showPlaceholder(binding: ImageElementBinding, imageStyle: ImageData.Placeholder.Style, backgroundShape: String?) {
        binding.userCustomizedImage.scaleType = ImageView.ScaleType.CENTER
        binding.userCustomizedImage.imageTintList = ContextCompat.getColorStateList(context, ColorRes.blue_48)
        // A null style colour falls back to grey_40 for the stroke, and a null background gives 0,
        // a fully transparent fill.
        val customizedColor = imageStyle.color ?: ResourceColor.resolve(context, ColorRes.grey_40)
        val customizedBackground = imageStyle.background ?: 0
        if (imageStyle.visible) {
            binding.userCustomizedImage.setImageResource(DrawableRes.ic_add_photos_24)
        } else {
            binding.userCustomizedImage.setImageBitmap(null)
        }
        val resources = context.resources
        // no stroke when the style color is explicitly 0
        val strokeFactor = if (imageStyle.color != 0) 1f else 0f
        val borderWidth =
            resources.getDimensionPixelSize(DimenRes.spacing_xs).toFloat()
        val paddingSize =
            resources.getDimensionPixelSize(DimenRes.spacing_xs).toFloat()
        val strokeWidth = DisplayUnits.toPixels(context, strokeFactor)
        val paint = PaintFactory.create(borderWidth, paddingSize, strokeWidth, customizedColor)
        // If no AppCompatActivity is found, the call is skipped and no placeholder outline is
        // drawn.
        val appCompatActivity = findAppCompatActivity()
        appCompatActivity?.lifecycleScope?.c {
            post {
                drawOutline(binding.userCustomizedImage, backgroundShape, customizedBackground, paint)
            }
        }
    }

    // drag & drop management

    private fun setDropListener(onDropListener: ((Any) -> Unit), dragItem: DragItem?, zIndex: Int) = setOnDragListener { _, event ->
        if (event.action !in dragActions) return@setOnDragListener false
        // Drag end is handled before the clip description is read, with isValidData false, so
        // handleDragEvent restores the overlay. Actions outside dragActions return false.
        // Returning false at drag start means this view gets no further events for that drag.
        if (event.action == DragEvent.ACTION_DRAG_ENDED) {
            handleDragEvent(
                action = event.action, isValidData = false, zIndex = zIndex
            )
            return@setOnDragListener true
        }
        // Throws if the event carries no clip description.
        val clipDescription = requireNotNull(event.clipDescription)
        // Drags without the kustom/image MIME type are refused.
        if (!clipDescription.hasMimeType("kustom/image")) return@setOnDragListener false
        // Data counts as valid only when its label equals the label built from this cell's own
        // dragItem. Placeholders pass null for that item.
        val isValidData = ClipDataHelper.labelOf(dragItem) == clipDescription.label
        handleDragEvent(
            action = event.action, isValidData = isValidData, zIndex = zIndex
        )
        if (event.action == DragEvent.ACTION_DROP) {
            // The callback runs for any drop that passed the MIME check, whether or not the label
            // matched.
            onDropListener(ClipDataHelper.fromClipData(event.clipData))
        }
        return@setOnDragListener true
    }

    private fun handleDragEvent(action: Int, isValidData: Boolean, zIndex: Int) {
        // Started, entered and exited events tint the overlay. Valid data uses the given colour at
        // 0.7 alpha (178.5 rounded to 179). Otherwise primary48 is used at 0.6 when the drag
        // enters and 0.4 when it starts or exits. Drop and end restore the normal overlay.
        if (action != DragEvent.ACTION_DROP && action != DragEvent.ACTION_DRAG_ENDED) {
            val color = if (isValidData) {
                zIndex
            } else {
                ResourceColor.resolveAttr(context, AttrRes.primary48)
            }
            val alpha = when {
                isValidData -> .7f
                action == DragEvent.ACTION_DRAG_ENTERED -> .6f
                else -> .4f
            }
            showOverlay(color, alpha)
            return
        }
        updateVisibility(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun enableTouchTracking() = setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The down position is stored in view coordinates for startAnimation.
            touchPoint[0] = event.x
            touchPoint[1] = event.y
        }
        when (event.action) {
            // Releasing without a drag clears the highlight that animateToDrop shows.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> updateVisibility(binding)
        }
        // Returning false lets the view keep handling the touch, so long clicks are still
        // detected.
        false
    }

    private fun onLongPress(view: ImageElementView, dragItem: DragItem, zIndex: Int, v: View): Boolean {
        // Returning true consumes the long click; the drag itself starts only after the animation
        // ends.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        Haptics.vibrate(vibrator, 100L)
        view.animateToDrop(dragItem, zIndex)
        return true
    }

    private fun clearLongClick() {
        setOnLongClickListener(null)
        isLongClickable = false
    }

    private fun clearDragListener() {
        setOnDragListener(null)
    }

    private fun startDrag(dragItem: DragItem) {
        val data = ClipDataHelper.toClipData(dragItem)
        val shadowBuilder = ImageShadow(binding.imageSnap)
        // This view is passed as local state, and flag 0 keeps the drag inside this window. The
        // shadow is built from the snapshot view.
        ViewCompat.startDragAndDrop(this, data, shadowBuilder, this, 0)
    }

    private fun animateToDrop(dragItem: DragItem, @ColorInt zIndex: Int) {
        // Throws if capture returns null. The overlay shows the highlight colour at 0.7 alpha
        // while the snapshot moves.
        val bitmap = requireNotNull(capture(binding.userCustomizedImage))
        showOverlay(zIndex, .7f)
        binding.imageSnap.run {
            setImageBitmap(bitmap)
            visibility = VISIBLE
            startAnimation(dragItem, bitmap)
        }
    }

    private fun ImageView.startAnimation(dragItem: DragItem, bitmap: Bitmap) {
        // Moves the snapshot so its centre lands on the touch point. Example: a view 100 wide at x
        // 0 with a touch at 80 gets target x = 80 − 50 + 0 = 30. Over 100 ms it also scales to the
        // shadow scale and tilts from 0 to −14 degrees.
        val scaleTargetValue = ImageShadow.scaleOf(this)
        val translateX = touchPoint[0] - width / 2f + x
        val translateY = touchPoint[1] - height / 2f + y
        AnimatorSet().run {
            playTogether(
                ObjectAnimator.ofFloat(this@startAnimation, "x", translateX),
                ObjectAnimator.ofFloat(this@startAnimation, "y", translateY),
                ObjectAnimator.ofFloat(this@startAnimation, "scaleX", scaleTargetValue),
                ObjectAnimator.ofFloat(this@startAnimation, "scaleY", scaleTargetValue),
                ObjectAnimator.ofFloat(this@startAnimation, "rotation", 0f, -14f)
            )
            duration = 100
            addListener(object : AnimatorListenerAdapter() {
                // The snapshot is hidden but keeps its layout space. The drag starts before the
                // captured bitmap is recycled.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@startAnimation.run {
                        visibility = INVISIBLE
                        this@ImageElementView.startDrag(dragItem)
                    }
                    bitmap.recycle()
                }
            })
            start()
        }
    }

    // public

    /**
     * Sets the image data.
     *
     * @param imageData Instance of [ImageData]
     * @param filterPath Shape used to outline the image, can be null.
     * @param imageMargin Color used by the drag overlay.
     */
    fun setImageData(imageData: ImageData, filterPath: String?, @ColorInt imageMargin: Int, isUploadError: Boolean) {
        // imageMargin is used as the drag highlight colour in the placeholder and filled branches.
        when (imageData) {
            is ImageData.Placeholder -> bindPlaceholder(imageData, filterPath, imageMargin)
            is ImageData.Empty -> bindEmpty(imageData)
            is ImageData.Filled -> bindImageData(
                imageData = imageData,
                adjustedColor = imageData.adjustedColor,
                borderColor = imageData.borderColor,
                textColor = imageData.textColor,
                background = imageData.background,
                saturation = imageData.saturation,
                isDisplayError = imageData.isDisplayError,
                shapePath = filterPath,
                filter = imageData.filter,
                dragItem = imageData.dragItem,
                onDropListener = imageData.onDrop,
                isUploadError = isUploadError,
                zIndex = imageMargin
            )
        }
    }

    companion object {
        /**
         * ACTION_DRAG_LOCATION is absent from this list, so location updates return false and
         * change nothing.
         */
        private val dragActions = listOf(
            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_STARTED,
            DragEvent.ACTION_DRAG_EXITED,
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DROP
        )
    }

    /**
     * Keeps the red, green and blue channels and replaces the alpha with 255 × factor, rounded to
     * the nearest integer.
     */
    fun @receiver:ColorInt Int.withAlpha(factor: Float) = Color.argb(
        (255 * factor).roundToInt(),
        Color.red(this),
        Color.green(this),
        Color.blue(this)
    )

    /**
     * Stored in overlayImage.tag so the error survives drag and touch highlights.
     */
    private enum class ErrorTag {
        UPLOAD_ERROR,
        QUALITY_ERROR
    }

    /**
     * Holds the x and y of the last ACTION_DOWN. Until a touch occurs, both values are 0.
     */
    private val touchPoint: FloatArray = FloatArray(2)

    /**
     * Set only by bindImageData, so after a placeholder or empty bind it still holds the last
     * filled image's shape.
     */
    private var shapePath: String? = null
}
