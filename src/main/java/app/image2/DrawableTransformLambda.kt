/*
 * Applies a list of crop transformations to a loaded drawable inside a coroutine and returns a new
 * drawable result holding the final bitmap. invoke builds a fresh copy through create, which
 * stores the coroutine scope, then invokeSuspend turns the drawable into a bitmap and runs each
 * transformation in order: an optional color filter picked by id, then an optional
 * rotate-and-crop. Loop position, count, options, list and scope are saved to fields before each
 * step so a run resumed at step 1 continues with the next transformation.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import app.common.UiHelpers
import app.coroutine.CoroutineScope
import app.coroutines.LambdaImpl
import app.crop.BitmapRegionDraw
import app.crop.ImageCropCoilTransformation
import app.crop.RotatedBitmapDraw
import app.random2.FormStatus
import app.ui.pages.PageComposables
import app.ui.util.UiUtils
import app.dispatch3.ArrayUtils
import app.resources10.PhotoFilter
import app.util2.UriChecker
import fetch.FetchOptions
import fetch.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lifecycle.ComposeHelpers

class DrawableTransformLambda(
    private val owner: ImageLoader,
    private val result: DrawableResult,
    private val sizeOptions: FetchOptions,
    private val inputTransformations: List<ImageCropCoilTransformation>,
    private val transformer: ImageTransformer,
    private val request: ImageRequest,
    completion: Continuation<Any?>?,
) : LambdaImpl(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private lateinit var transformations: List<ImageCropCoilTransformation>
    private lateinit var options: FetchOptions
    private var index: Int = 0
    private var size: Int = 0
    /**
     * 0 before the first run, 1 once a transformation step has begun; any other value on entry is
     * an error.
     */
    private var step: Int = 0
    /**
     * Despite its name this holds the CoroutineScope passed to invoke, not an image; both branches
     * of invokeSuspend cast it back to CoroutineScope.
     */
    private var bitmap: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val typeCastedCompletion = completion as Continuation<Any?>
        val lambda = DrawableTransformLambda(this.owner, this.result, this.sizeOptions,
            this.inputTransformations, this.transformer, this.request, typeCastedCompletion)
        lambda.bitmap = value
        return lambda
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val lambda = create(p1, p2)
        val realLambda = lambda as DrawableTransformLambda
        return realLambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = this.step
        val drawableResult = this.result

        var bitmap: Bitmap
        val inputCount: Int
        var index: Int
        val options: FetchOptions
        val inputs: List<ImageCropCoilTransformation>
        val scope: CoroutineScope

        // On resume the incoming result is the bitmap from the previous step, and the saved index
        // is advanced past the transformation that produced it.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            inputCount = this.size
            val savedIndex = this.index
            options = this.options
            inputs = this.transformations
            scope = this.bitmap as CoroutineScope
            ComposeHelpers.throwIfFailure(result)
            bitmap = result as Bitmap
            FormStatus.ensureActive(scope.coroutineContext)
            index = savedIndex + 1
        } else {
            ComposeHelpers.throwIfFailure(result)
            scope = this.bitmap as CoroutineScope
            val targetDrawable = drawableResult.drawable
            options = sizeOptions
            // A BitmapDrawable's own bitmap is reused when its config, or ARGB_8888 if it reports
            // none, is supported; otherwise, and for any other drawable, the drawable is rendered
            // to a new bitmap with the options' config, size, scale and inexact-size flag.
            if (targetDrawable is BitmapDrawable) {
                bitmap = targetDrawable.bitmap
                val inputConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
                // Only bitmaps in a supported config are used as they are
                if (!ArrayUtils.contains(UriChecker.supportedConfigs, inputConfig)) {
                    bitmap = UiHelpers.toBitmap(targetDrawable,
                        options.bitmapConfig, options.size, options.scale,
                        options.allowInexactSize)
                }
            } else {
                bitmap = UiHelpers.toBitmap(targetDrawable,
                    options.bitmapConfig, options.size, options.scale,
                    options.allowInexactSize)
            }
            inputs = inputTransformations
            inputCount = inputs.size
            index = 0
        }

        // Each transformation takes the current bitmap and yields the next one; with an empty list
        // the source bitmap is wrapped unchanged.
        while (index < inputCount) {
            val inputTransform = inputs[index]
            val targetSize = options.size
            // These saves come before the work so the step-1 branch can restore the same list,
            // options, scope and position.
            this.bitmap = scope
            this.transformations = inputs
            this.options = options
            this.index = index
            this.size = inputCount
            this.step = 1

            val filterId = inputTransform.filterId
            var filter: PhotoFilter? = null
            // The id is converted to Int and compared with each PhotoFilter's id; an id with no
            // match leaves the filter null and the bitmap untouched.
            if (filterId != null) {
                val id = filterId.toInt()
                for (candidate in PhotoFilter.values()) {
                    if (candidate.id == id) {
                        filter = candidate
                        break
                    }
                }
            }
            if (filter != null) {
                val filterApplied = UiUtils.applyColorFilter(inputTransform.resources, inputTransform.gpuImage, filter, bitmap)
                // The input is recycled once the filtered copy exists, so only filterApplied is
                // used from here on.
                bitmap.recycle()
                bitmap = filterApplied
            }

            val cropData = inputTransform.cropData
            val cropFit: Bitmap
            if (cropData != null) {
                // Crop values are fractions of the image size scaled by 10000. The image is first
                // drawn rotated onto a square canvas of its diagonal, then the crop region is cut out.
                val newWidthDouble: Double = cropData.cropWidth.toDouble() / 10000.0 * bitmap.width
                val heightFraction = cropData.cropHeight.toDouble() / 10000.0
                val newHeightDouble = bitmap.height * heightFraction
                val bitW = bitmap.width
                val bitH = bitmap.height
                val widthDouble = bitW.toDouble()
                // width / cos(atan(h / w)) is the diagonal length: for a 300 by 400 bitmap,
                // atan(400/300) has cosine 0.6, giving 500; the offsets then center the image on
                // that square, (500 - 300) / 2 = 100 and (500 - 400) / 2 = 50.
                val diagonal: Int = PageComposables.roundToInt(widthDouble / Math.cos(Math.atan(bitH / widthDouble)))
                val offsetX: Double = (diagonal - bitmap.width) / 2.0
                val offsetY: Double = (diagonal - bitmap.height) / 2.0
                val currentWidth = bitmap.width
                val currentHeight = bitmap.height
                val cropX = cropData.cropX
                val cropYFraction = cropData.cropY.toDouble() / 10000.0
                // The crop origin is shifted by the centering offset: cropX 2500 on a 300 wide
                // image with offset 100 gives 100 + 75 = 175.
                val intDeltaX: Int = PageComposables.roundToInt(offsetX + cropX.toDouble() / 10000.0 * currentWidth)
                val intDeltaY: Int = PageComposables.roundToInt(offsetY + cropYFraction * currentHeight)
                val point = Point(intDeltaX, intDeltaY)

                val config0: Bitmap.Config = bitmap.config
                val rotatedBitmap = Bitmap.createBitmap(diagonal, diagonal, config0)
                val rotation = cropData.rotation.toDouble()
                // The source is drawn rotated by the crop rotation at the centering offsets, then
                // recycled since only the rotated square is used afterwards.
                RotatedBitmapDraw(rotation, bitmap, offsetX, offsetY, 0).invoke(Canvas(rotatedBitmap))
                bitmap.recycle()

                val rotatedConfig: Bitmap.Config = rotatedBitmap.config
                // The output size is the crop fraction times the pre-rotation size, truncated to
                // whole pixels, for example cropWidth 5000 of 300 gives 150.
                val regionBitmap = Bitmap.createBitmap(newWidthDouble.toInt(), newHeightDouble.toInt(), rotatedConfig)
                BitmapRegionDraw(rotatedBitmap, point.x, point.y, newWidthDouble, newHeightDouble, 0).invoke(Canvas(regionBitmap))
                rotatedBitmap.recycle()
                cropFit = regionBitmap ?: bitmap
            } else {
                cropFit = bitmap
            }
            if (cropFit === suspended) {
                return suspended
            }
            bitmap = cropFit
            FormStatus.ensureActive(scope.coroutineContext)
            index++
        }

        // The final bitmap is wrapped with the request context's resources, while the sampled
        // flag, data source and disk cache key are copied from the input result.
        val resources = request.context.resources
        val drawable = BitmapDrawable(resources, bitmap)
        return DrawableResult(drawable, drawableResult.isSampled, drawableResult.dataSource, drawableResult.diskCacheKey)
    }
}
