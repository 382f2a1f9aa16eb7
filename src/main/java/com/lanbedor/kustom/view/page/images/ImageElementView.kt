/*
 * Draws one image element in one of three modes, chosen by the ImageSource subtype: an asset
 * background, a drawn placeholder shape, or a cropped, shaped and filtered picture. Each bind path
 * sets the visibility of the placeholder, error and overlay children again, so the latest bind
 * decides what is shown. Placeholder and failure overlays are painted as a PathShapeDrawable
 * background whose path comes from an optional SVG shape description, fitted to the smaller of
 * this view and its parent. Pictures can act as drag sources, and pictures and placeholders can
 * act as drop targets that show a dimmed or highlighted drop overlay.
 */
package com.lanbedor.kustom.view.page.images

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.PathShape
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Size
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ColorResources
import com.lanbedor.kustom.DrawableResources
import com.lanbedor.kustom.databinding.ImageElementLayoutBinding
import com.lanbedor.kustom.helpers.DensityHelper
import com.lanbedor.kustom.helpers.PaintFactory
import com.lanbedor.kustom.helpers.VibratorHelper
import com.lanbedor.kustom.model.Asset
import com.lanbedor.kustom.model.dataholders.DragAndDropData
import com.lanbedor.kustom.model.dataholders.Filter
import com.lanbedor.kustom.model.dragdrop.DragAndDropCodec
import com.lanbedor.kustom.utils.path.PathManager
import com.lanbedor.kustom.utils.shape.PathShapeDrawable
import com.lanbedor.kustom.view.common.Bindable
import com.lanbedor.kustom.view.common.BindingDelegate
import com.lanbedor.kustom.view.common.ConstraintHelper
import com.lanbedor.kustom.view.dataholder.ImageSource
import core.toolkit.android.resources.getColorCompat
import core.toolkit.logging.Logger
import core.toolkit.views.context.LayoutInflaterHelper
import kotlin.math.min

class ImageElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Bindable {

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val bindingDelegate = BindingDelegate()

    /**
     * Passing this view as the parent adds the inflated children directly into this
     * ConstraintLayout.
     */
    private val binding = ImageElementLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        clipChildren = true
    }

    fun bindImageData(
        imageData: ImageSource,
        shapeSvgDescription: String?,
        failedPhotosIds: Collection<String>
    ) {
        // failedPhotosIds only affects the Picture branch, where it is matched against the photo
        // id.
        when (imageData) {
            is ImageSource.Background -> bindBackground(imageData)
            is ImageSource.Placeholder -> bindPlaceholder(imageData, shapeSvgDescription)
            is ImageSource.Picture -> bindPictureContent(
                pictureContent = imageData,
                cropX = imageData.cropX,
                cropY = imageData.cropY,
                cropWidth = imageData.cropWidth,
                cropHeight = imageData.cropHeight,
                rotationAngleRad = imageData.rotation,
                showQualityWarning = imageData.showQualityWarning,
                shapeSvgDescription = shapeSvgDescription,
                filter = imageData.filter,
                dragAndDropData = imageData.dragAndDropData,
                onDrop = imageData.onDrop,
                failedPhotosIds = failedPhotosIds
            )
        }
    }

    private fun bindBackground(background: ImageSource.Background) {
        binding.placeholderIcon.visibility = View.GONE
        binding.userPlaceholder.visibility = View.GONE
        binding.errorIcon.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        when (background.asset) {
            is Asset.Res -> binding.image.setBackgroundAsDrawable((background.asset as Asset.Res).resId)
            is Asset.File -> binding.image.setBackgroundAsDrawable((background.asset as Asset.File).path)
        }
        // Background elements take no long-press, drag or drop, and do not react to clicks.
        clearLongClick()
        isClickable = false
    }

    private fun bindPictureContent(
        pictureContent: ImageSource.Picture,
        @Px cropX: Int,
        @Px cropY: Int,
        @Px cropWidth: Int,
        @Px cropHeight: Int,
        rotationAngleRad: Double,
        showQualityWarning: Boolean,
        shapeSvgDescription: String?,
        filter: Filter?,
        dragAndDropData: DragAndDropData?,
        onDrop: ((Any) -> Unit)?,
        failedPhotosIds: Collection<String>
    ) {
        binding.placeholderIcon.visibility = View.GONE
        binding.userPlaceholder.visibility = View.GONE

        when {
            // A failed load takes priority over the quality warning: a failed photo that also has
            // showQualityWarning true gets the error background and white overlay, not the
            // warning.
            failedPhotosIds.any { it == pictureContent.photoId } -> {
                binding.errorIcon.setBackgroundResource(DrawableResources.errorBackground)
                binding.errorIcon.visibility = View.VISIBLE
                binding.overlay.visibility = View.VISIBLE
                // Posted so the overlay has a measured size; drawShape removes the background and
                // draws nothing while width or height is 0.
                binding.overlay.post {
                    binding.overlay.drawShape(shapeSvgDescription, Color.WHITE)
                }
            }
            showQualityWarning -> {
                binding.errorIcon.setBackgroundResource(DrawableResources.qualityWarningBackground)
                binding.errorIcon.visibility = View.VISIBLE
                binding.overlay.visibility = View.GONE
            }
            else -> {
                binding.errorIcon.visibility = View.GONE
                binding.overlay.visibility = View.GONE
            }
        }

        // Crop values are in pixels and rotation is in radians; the filter is passed only as its
        // resource.
        binding.image.setImage(
            pictureContent.imagePath,
            null,
            shapeSvgDescription,
            KustoImageView.CropData(cropX, cropY, cropWidth, cropHeight, rotationAngleRad),
            filter?.res
        )

        // Listeners are cleared first so a view bound again does not keep a previous element's
        // drag or drop handling. Drop handling is attached only when onDrop is given.
        clearLongClick()
        dragAndDropData?.let {
            setupDrag(it)
        } ?: clearLongClick()
        onDrop?.let {
            setupDrop(it)
        }
    }

    private fun bindPlaceholder(data: ImageSource.Placeholder, shapeSvgDescription: String?) {
        val style = data.style

        // Stroke falls back to the default placeholder color and fill falls back to transparent.
        val defaultColor = style.strokeColor ?: context.getColorCompat(ColorResources.defaultPlaceholderColor)
        @ColorInt val bgColor = style.fillColor ?: Color.TRANSPARENT

        binding.placeholderIcon.visibility = if (style.showIcon) View.VISIBLE else View.GONE

        binding.userPlaceholder.visibility = View.VISIBLE
        binding.errorIcon.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        // Clears any picture from an earlier bind so it does not show behind the placeholder.
        binding.image.setImageBitmap(null)

        // No stroke when the stroke color is explicitly transparent.
        val strokeWidth = if (style.strokeColor == Color.TRANSPARENT) 0f else 2f
        // A null strokeColor is not TRANSPARENT, so it still gets a 2 dp stroke in the default
        // color.
        val drawnPlaceholderPaint = PaintFactory.createPaint(
            DensityHelper.dpToPx(5f, context),
            DensityHelper.dpToPx(5f, context),
            DensityHelper.dpToPx(strokeWidth, context),
            defaultColor
        )

        // Drawing happens only when an activity with a lifecycle scope is found from this view;
        // otherwise the placeholder shape is not drawn.
        LayoutInflaterHelper.findActivity(this)?.lifecycleScope?.g {
            post {
                binding.userPlaceholder.drawShape(shapeSvgDescription, bgColor, drawnPlaceholderPaint)
            }
        }

        // A placeholder is never a drag source, but it can be a drop target.
        clearLongClick()
        data.onDrop?.let { setupDrop(it) }
    }

    private fun View.drawShape(
        shapeString: String?,
        @ColorInt fillColor: Int,
        strokePaint: Paint? = null
    ) {
        if (width == 0 || height == 0) {
            Logger.i("ImageElementView", "Width and height are 0")
            background = null
            return
        }

        // With no stroke paint the width is 0, so the shape fills the whole fitted area with no
        // inset.
        val strokeWidth = strokePaint?.strokeWidth ?: 0f

        // Center the shape inside the area shared with this element's parent.
        val minSize = minSize(this, this@ImageElementView.parent as? View)
        // Example: view 300×200 inside a 250×400 parent gives minSize 250×200, xOffset 25 and
        // yOffset 0.
        val xOffset = if (minSize.width == width) 0f else (width - minSize.width) / 2f
        val yOffset = if (minSize.height == height) 0f else (height - minSize.height) / 2f

        // Shrinking by the stroke width and shifting by half of it keeps the stroke inside the
        // area. In the example with a 4 px stroke, the path is 246 wide starting at x 27, and the
        // stroke covers 25 to 275.
        val path = createPath(
            shapeString = shapeString,
            newWidth = minSize.width - strokeWidth,
            newHeight = minSize.height - strokeWidth,
            dx = xOffset,
            dy = yOffset,
            strokeWidth = strokeWidth,
        )

        // The standard size equals the view size, so a path built in view pixels is drawn at scale
        // 1 when the drawable fills the view.
        background = PathShapeDrawable(PathShape(path, width.toFloat(), height.toFloat()))
            .apply {
                fill(fillColor)
                if (strokePaint != null) stroke(strokePaint)
            }
    }

    private fun minSize(view: View, parent: View?): Size {
        if (parent == null) {
            // With no View parent, the element's own size is used and no offset follows.
            return Size(view.width, view.height)
        }

        return Size(min(view.width, parent.width), min(view.height, parent.height))
    }

    private fun createPath(
        shapeString: String?,
        newWidth: Float,
        newHeight: Float,
        dx: Float,
        dy: Float,
        strokeWidth: Float,
    ): Path {
        val strokeOffset = strokeWidth / 2f
        // With no shape description, the path is a plain rectangle of the same size and offset.
        return if (shapeString == null) PathManager.createRect(newWidth, newHeight, dx + strokeOffset, dy + strokeOffset)
        else PathManager.toPath(shapeString, newWidth, newHeight, dx + strokeOffset, dy + strokeOffset)
    }

    private fun clearLongClick() {
        setOnLongClickListener(null)
        isLongClickable = false
        // Clearing the drag listener also removes any drop handling set by setupDrop.
        setOnDragListener(null)
    }

    private fun showDropOverlayHighlight() {
        setDropOverlayVisibility(View.VISIBLE, 0.7f)
    }

    private fun hideDropOverlay() {
        setDropOverlayVisibility(View.GONE, null)
    }

    private fun showDropOverlayDim() {
        setDropOverlayVisibility(View.VISIBLE, 0.5f)
    }

    /**
     * The overlay's visibility, and its alpha when one is given, are applied through the
     * constraint set; hiding passes no alpha, so the last alpha stays set.
     */
    private fun setDropOverlayVisibility(visibility: Int, alpha: Float?) {
        val dropOverlayId = binding.dropOverlay.id
        ConstraintHelper(this).update { constraintSet, _ ->
            constraintSet.U(dropOverlayId, visibility)
            alpha?.let { constraintSet.I(dropOverlayId, it) }
        }
    }

    private fun setupDrag(dragAndDropData: DragAndDropData) {
        setOnLongClickListener { view ->
            VibratorHelper.vibrate(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator, 100L)
            // The pressed view travels as local state, and flags 0 leaves out the global-drag
            // flag, so the drag stays within this app.
            ViewCompat.startDragAndDrop(
                this@ImageElementView,
                DragAndDropCodec.toClipData(dragAndDropData),
                View.DragShadowBuilder(view),
                view,
                0
            )
            // Returning true consumes the long press so no click follows it.
            true
        }
    }

    private fun setupDrop(onDrop: (data: Any) -> Unit) {
        setOnDragListener { _, event ->
            if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                hideDropOverlay()
                return@setOnDragListener true
            } else if (!event.clipDescription.hasMimeType("kustom/image")) {
                // Drags without the "kustom/image" MIME type are declined, so they never change
                // the overlay or reach onDrop.
                return@setOnDragListener false
            }

            // The drop overlay dims to 0.5 when an accepted drag starts or leaves this view, rises
            // to 0.7 while the drag is over it, and is hidden after a drop or when the drag ends.
            when (event.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    showDropOverlayHighlight()
                }
                DragEvent.ACTION_DROP -> {
                    onDrop(DragAndDropCodec.fromClipData(event.clipData))
                    hideDropOverlay()
                }
                DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_EXITED -> {
                    showDropOverlayDim()
                }
            }
            // Returning true, including for ACTION_DRAG_STARTED, tells the system this view
            // accepts the drag and wants its later events.
            true
        }
    }

    override fun onDetachedFromWindow() {
        globalLayoutListener?.let {
            binding.userPlaceholder.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        super.onDetachedFromWindow()
    }

    override fun unbind() {
        // Unbinding is handed to bindingDelegate.
        bindingDelegate.unbind()
    }
}
