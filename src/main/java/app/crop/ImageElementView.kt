/*
 * Shows one page image inside a frame holding the inflated image, overlay and snap views, and
 * wires its touch, long-click and drag handling. bindImageData picks a path by source type: a
 * Picture loads its URL with crop, rotation and filter, a PlaceHolder gets an icon and a coroutine
 * launched with a dashed paint, and a DrawablePicture shows its asset. The overlay's tag holds the
 * UploadStatus that updateStatusIcon, updateOverlay and the touch listener read. refreshPhoto
 * fetches a fresh URL for a picture, saves it for the article and loads it, ending at the crash
 * image when the fetch or load fails.
 */
package app.crop

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.R
import photos.PhotoRepository as ArticlePhotoStore
import app.coroutines.CoroutineUtils
import app.databinding.ImageElementBinding
import app.dispatch.DispatchRunnable
import app.images.RefreshOnErrorCallback
import app.logging.Logger
import app.page.DrawablePicture
import app.page.PageImageSource
import app.page.Picture
import app.page.PlaceHolder
import app.ui.pages.getKustomComponent
import app.resources9.AppPreferences
import theme.getColorFromAttr as getColorFromTheme
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.kustom.ui.page.images.KustoImageView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt

class ImageElementView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Holds the x and y of the latest down event, in this view's coordinates, written by the touch
     * listener set in bindImageData.
     */
    val pointBuffer = FloatArray(2)

    /**
     * Set only on the Picture path of bindImageData; the placeholder and drawable paths leave the
     * previous value in place.
     */
    var shape: Shape? = null
    val binding: ImageElementBinding

    init {
        // Inflates into this frame. Each of the three child IDs must exist afterwards, or the
        // lookup throws NullPointerException naming the missing resource.
        LayoutInflater.from(context).inflate(R.layout.image_element_layout, this)
        binding = ImageElementBinding(
            rootView = this,
            imageSnap = ViewBindings.findChildViewById<ImageView>(this, R.id.image_snap)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.image_snap)}"),
            overlay = ViewBindings.findChildViewById<ImageView>(this, R.id.overlay)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.overlay)}"),
            userCustomizedImage = ViewBindings.findChildViewById<KustoImageView>(this, R.id.user_customized_image)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.user_customized_image)}"),
        )
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setClipChildren(true)
    }

    /**
     * Sources that are none of the three handled types change nothing. A null callback removes any
     * drag listener, and on the Picture path error takes precedence over the quality warning.
     */
    fun bindImageData(imageData: PageImageSource, shape: Shape?, index: Int, error: Boolean, callback: ((Any) -> Unit)?) {
        if (imageData is Picture) {
            this.shape = shape
            // The tag is set before updateStatusIcon runs, because that method reads the status
            // from the tag.
            if (error) {
                binding.overlay.tag = UploadStatus.UPLOAD_ERROR
                updateStatusIcon(binding)
            } else if (imageData.showQualityWarning) {
                binding.overlay.tag = UploadStatus.QUALITY_ERROR
                updateStatusIcon(binding)
            } else {
                // With no status the overlay is emptied and hidden, so later release events and
                // mode 3 or 4 overlay updates keep it hidden.
                binding.overlay.tag = null
                binding.overlay.setImageDrawable(null)
                binding.overlay.visibility = View.GONE
            }
            // Undoes the blue tint and CENTER scale type that showPlaceholder applies, so a view
            // that showed a placeholder draws the photo unchanged.
            binding.userCustomizedImage.background = null
            binding.userCustomizedImage.scaleType = ImageView.ScaleType.FIT_XY
            binding.userCustomizedImage.imageTintList = null

            val cropData = CropData(
                imageData.cropX, imageData.cropY, imageData.cropWidth, imageData.cropHeight, imageData.rotation
            )
            val filterValue = imageData.filter?.id
            // The failure callback gets the same view, picture, shape, index, filter and crop, so
            // a retry can load with the same settings.
            val onLoadFailed = RefreshOnErrorCallback(this, imageData, shape, index, filterValue, cropData)
            KustoImageView.loadImage(binding.userCustomizedImage, imageData.displayUrl, shape, cropData, filterValue, onLoadFailed)

            val dnd = imageData.dragAndDropData
            // Drag-and-drop data enables the touch and long-click handlers. Without it, both are
            // removed and long clicks are turned off.
            if (dnd != null) {
                this.setOnTouchListener { _, event ->
                    // The down position is kept for ImageLongClickListener, which centres the
                    // dragged snap on it; on release or cancel an untagged icon is hidden.
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        pointBuffer[0] = event.x
                        pointBuffer[1] = event.y
                    }
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        if (binding.overlay.tag as? UploadStatus == null) binding.overlay.visibility = View.GONE
                        else updateStatusIcon(binding)
                    }
                    // false, so the view still gets its long click.
                    false
                }
                this.setOnLongClickListener(ImageLongClickListener(this, dnd, index))
            } else {
                this.setOnTouchListener(null)
                this.setOnLongClickListener(null)
                this.isLongClickable = false
            }
            // The drag listener depends only on the callback, so a picture without drag data can
            // still get one, with dnd passed as it is.
            if (callback != null) this.setOnDragListener(ImageDragListener(this, index, dnd, callback)) else this.setOnDragListener(null)
        } else if (imageData is PlaceHolder) {
            showPlaceholder(imageData, shape, index, callback)
        } else if (imageData is DrawablePicture) {
            // Clears the overlay and its tag, so no upload or quality status survives from an
            // earlier bind.
            binding.overlay.setImageDrawable(null)
            binding.overlay.visibility = View.GONE
            binding.overlay.tag = null
            binding.userCustomizedImage.setBackgroundAsDrawable(imageData.assetPath)
            binding.userCustomizedImage.background = null
            binding.userCustomizedImage.scaleType = ImageView.ScaleType.FIT_XY
            binding.userCustomizedImage.imageTintList = null
            this.setOnLongClickListener(null)
            this.isLongClickable = false
            this.isClickable = false
            this.setOnDragListener(null)
        }
    }

    /**
     * Resets the overlay and tag, tints the icon, and launches the border coroutine only when an
     * activity is found; the shape field is not updated.
     */
    fun showPlaceholder(placeholder: PlaceHolder, shape: Shape?, index: Int, callback: ((Any) -> Unit)?) {
        binding.overlay.setImageDrawable(null)
        binding.overlay.visibility = View.GONE
        binding.overlay.tag = null
        binding.userCustomizedImage.scaleType = ImageView.ScaleType.CENTER
        binding.userCustomizedImage.imageTintList = ContextCompat.getColorStateList(context, R.color.blue48)
        // A null stroke color falls back to the neutral42 color, and a null fill falls back to 0,
        // which is fully transparent in Android's ARGB ints.
        val strokeColor = placeholder.strokeColor ?: ContextCompat.getColor(context, R.color.neutral42)
        val fillColor = placeholder.fillColor ?: 0

        // The icon depends on the concatDnd preference and is shown only when showTextAndIcon is
        // set; otherwise the image is cleared.
        val drawableRes = when {
            AppPreferences.concatDnd -> R.drawable.ic_image_16
            else -> R.drawable.ic_add_photos_24
        }
        if (placeholder.showTextAndIcon) {
            binding.userCustomizedImage.setImageResource(drawableRes)
        } else {
            binding.userCustomizedImage.setImageBitmap(null)
        }

        val res = context.resources
        // The border is 0 wide only for an explicit stroke color of 0. A null or other color gives
        // 1, which at density 2.75 becomes a 2.75 px stroke.
        val borderWidth = if (placeholder.strokeColor?.takeIf { it == 0 } != null) 0f else 1f
        val dashSize = res.getDimensionPixelSize(R.dimen.spacing1v).toFloat()
        val gapSize = res.getDimensionPixelSize(R.dimen.spacing1v).toFloat()
        val density = context.resources.displayMetrics.density

        val pad = Paint().apply {
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(dashSize, gapSize), 0f)
            strokeWidth = borderWidth * density
            color = strokeColor
        }
        // Checks the context, then its base context when it is a ContextWrapper, then the root
        // view's context, and takes the first ComponentActivity. If there is none, the border
        // coroutine is never launched.
        val activity = listOf(context, (context as? ContextWrapper)?.baseContext, rootView.context)
            .firstOrNull { it is ComponentActivity } as ComponentActivity?
        if (activity != null) {
            CoroutineUtils.launch(activity, PlaceholderBorderCoroutine(this, binding, shape, fillColor, pad, null))
        }
        this.setOnLongClickListener(null)
        this.isLongClickable = false
        // The placeholder gets a drag listener with no drag data whenever a callback is given.
        if (callback != null) this.setOnDragListener(ImageDragListener(this, index, null, callback))
        else this.setOnDragListener(null)
    }

    // Shows the error placeholder when an image can't be displayed or refreshed
    fun showCrashImage(shape: Shape?, index: Int) {
        // Passes the no-op IGNORE callback, so a drag listener is still installed, then replaces
        // the image and tint that showPlaceholder set.
        showPlaceholder(PlaceHolder(0, context.getColorFromTheme(R.attr.background_state_error), false), shape, index, DiscardResultLambda.IGNORE)
        binding.userCustomizedImage.apply {
            setImageResource(R.drawable.ic_image_crash_24)
            imageTintList = ColorStateList.valueOf(context.getColorFromTheme(R.attr.background_state_error))
        }
    }

    fun updateStatusIcon(binding: ImageElementBinding) {
        // The status is read from the overlay tag rather than a field, so callers must set the tag
        // first; no status hides the overlay.
        val status = binding.overlay.tag as? UploadStatus
        val overlayView = binding.overlay
        if (status == null) {
            overlayView.visibility = View.GONE
            return
        }
        overlayView.visibility = View.VISIBLE
        when (status) {
            UploadStatus.UPLOAD_ERROR -> {
                overlayView.setImageResource(R.drawable.ic_upload_failed)
                // White at 32% opacity: 255 * 0.32 = 81.6 rounds to alpha 82, and Color.red, green
                // and blue of -1 are each 255.
                val overlayColor = Color.argb((255 * 0.32f).roundToInt(), Color.red(-1), Color.green(-1), Color.blue(-1))
                // Applied in a posted runnable, so it runs later on the overlay's UI thread queue,
                // not during this call.
                overlayView.post(DispatchRunnable(overlayView, this, overlayColor, 1))
            }
            UploadStatus.QUALITY_ERROR -> {
                overlayView.setImageResource(R.drawable.ic_warning_colored)
                overlayView.background = null
            }
        }
    }

    /**
     * Modes 3 and 4 drop the colored overlay and fall back to the status icon or hide the overlay;
     * every other mode shows a tinted overlay.
     */
    fun updateOverlay(mode: Int, color: Int, selected: Boolean) {
        var overlayColor = color
        if (mode != 3 && mode != 4) {
            if (!selected) {
                // When unselected, the given color is ignored and the theme's bold primary color
                // is used.
                overlayColor = context.getColorFromTheme(R.attr.background_bold_primaryConstant)
            }
            // Alpha is 0.7 when selected, otherwise 0.6 for mode 5 and 0.4 for the rest; e.g. mode
            // 5 unselected gives the theme color at 0.6.
            val overlayAlpha = if (selected) 0.7f else if (mode == 5) 0.6f else 0.4f
            // The drawable is cleared but the tag is kept, so a later mode 3 or 4 call or a touch
            // release can bring the status icon back.
            binding.overlay.setImageDrawable(null)
            binding.overlay.visibility = View.VISIBLE
            binding.overlay.post(ShapeColorRunnable(binding.overlay, this, overlayColor, overlayAlpha))
            return
        }
        if (binding.overlay.tag as? UploadStatus == null) {
            binding.overlay.visibility = View.GONE
        } else {
            updateStatusIcon(binding)
        }
    }

    companion object {
        @JvmField
        val SPACING_ORDER = listOf(4, 1, 6, 5, 3)

        // Fetches a fresh URL for the photo, stores it for the article and reloads the image;
        // shows the error image when the fetch fails.
        @JvmStatic
        fun refreshPhoto(
            view: ImageElementView,
            picture: Picture,
            shape: Shape?,
            index: Int,
            filterValue: Int?,
            cropData: CropData,
            error: Throwable?,
            continuation: Continuation<*>,
        ): Any? {
            // These locals hold the values in use; after a resume they are reloaded from the frame
            // rather than taken from the arguments.
            var currentView = view
            var currentPicture = picture
            var currentShape = shape
            var currentIndex = index
            var currentFilter = filterValue
            var currentCrop = cropData
            val frame: RefreshPhotoContinuation
            // A frame whose label has the sign bit set is reused with the bit cleared, e.g.
            // Int.MIN_VALUE + 1 becomes 1. Any other continuation gets a new frame that wraps it.
            if (continuation is RefreshPhotoContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label -= Int.MIN_VALUE
            } else {
                frame = RefreshPhotoContinuation(view, continuation)
            }
            // result is the value handed over on resume; throwIfFailure rethrows it when it holds
            // a failure.
            var result = frame.result
            val suspended = COROUTINE_SUSPENDED
            val url: String
            // Label 2 means the save has finished, so the values are restored and control goes
            // straight to loading the new URL.
            if (frame.label == 2) {
                currentIndex = frame.index
                url = frame.url
                currentCrop = frame.cropData
                currentFilter = frame.filterValue
                currentShape = frame.shape
                currentPicture = frame.picture
                currentView = frame.view
                // A failed save is rethrown here, outside every try block, so it reaches the
                // caller and the crash image is not shown.
                CoroutineUtils.throwIfFailure(result)
            } else {
                when (frame.label) {
                    0 -> {
                        CoroutineUtils.throwIfFailure(result)
                        val repository = getKustomComponent(view.context)
                        try {
                            val photoId = picture.identifier
                            val provider = picture.provider
                            // The inputs are stored in the frame and label is set to 1 before the
                            // fetch starts, so a suspended fetch resumes into branch 1 with them.
                            frame.view = view
                            frame.picture = picture
                            frame.shape = shape
                            frame.filterValue = filterValue
                            frame.cropData = cropData
                            frame.index = index
                            frame.label = 1
                            // error!! throws NullPointerException when error is null, and the
                            // catch below turns that into the crash image.
                            result = (suspend { repository.refreshPhoto(photoId, provider, error!!) }).startCoroutineUninterceptedOrReturn(frame)
                        } catch (e: Exception) {
                            Logger.error("ImageElementView", "Error refreshing photo ${picture.displayUrl} from provider ${picture.provider.name}", null)
                            view.showCrashImage(shape, index)
                            return Unit
                        }
                        // A suspended fetch returns the marker up the chain, and the fetch later
                        // resumes this function with its result.
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    // Branch 1 restores the inputs; a failed fetch logs, shows the crash image and
                    // ends with Unit.
                    1 -> {
                        currentIndex = frame.index
                        currentCrop = frame.cropData
                        currentFilter = frame.filterValue
                        currentShape = frame.shape
                        currentPicture = frame.picture
                        currentView = frame.view
                        try {
                            CoroutineUtils.throwIfFailure(result)
                        } catch (e: Exception) {
                            Logger.error("ImageElementView", "Error refreshing photo ${currentPicture.displayUrl} from provider ${currentPicture.provider.name}", null)
                            currentView.showCrashImage(currentShape, currentIndex)
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A result that is not a String, null included, fails the cast and ends at the
                // crash image.
                url = try {
                    result as String
                } catch (e: Exception) {
                    Logger.error("ImageElementView", "Error refreshing photo ${currentPicture.displayUrl} from provider ${currentPicture.provider.name}", null)
                    currentView.showCrashImage(currentShape, currentIndex)
                    return Unit
                }
                // The new URL is saved under the picture's identifier and provider for its
                // article.
                val store = ArticlePhotoStore(currentView.context, currentPicture.articleId)
                // The frame values and label 2 are stored before the save, so a suspended save
                // resumes in the label 2 branch with the URL.
                frame.view = currentView
                frame.picture = currentPicture
                frame.shape = currentShape
                frame.filterValue = currentFilter
                frame.cropData = currentCrop
                frame.url = url
                frame.index = currentIndex
                frame.label = 2
                if ((suspend { store.savePhoto(currentPicture.identifier, currentPicture.provider, url) }).startCoroutineUninterceptedOrReturn(frame) === suspended) {
                    return suspended
                }
            }
            // This failure handler only logs and shows the crash image and starts no new refresh,
            // so if the fresh URL also fails, the view stays at the crash image.
            KustoImageView.loadImage(currentView.binding.userCustomizedImage, url, currentShape, currentCrop, currentFilter) { e ->
                Logger.error("ImageElementView", "Error displaying image ${currentPicture.displayUrl} from provider ${currentPicture.provider.name}", e)
                currentView.showCrashImage(currentShape, currentIndex)
            }
            return Unit
        }
    }

}
