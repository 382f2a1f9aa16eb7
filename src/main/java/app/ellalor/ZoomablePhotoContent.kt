/*
 * Loads a photo with Coil at a capped pixel size, runs it through a crop-and-filter transformation
 * keyed by the optional filter id, and draws it centred. The scale factor picked from the photo's
 * pixel count sets only the decode size; the drawn size comes from contentPadding alone.
 */
package app.ellalor

import android.graphics.Point
import android.graphics.PointF
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import app.crop.ImageCropCoilTransformation
import app.photo3.PhotoItem
import app.util3.CropUtils
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlin.math.sqrt
import app.resources10.PhotoFilter
import jp.co.cyberagent.android.gpuimage.GPUImage as ImageFilterEngine

@Composable
fun ZoomablePhotoContent(
    photo: PhotoItem,
    slot: PhotoFilter?,
    contentPadding: Size,
) {
    val context = LocalContext.current
    val applicationContext = context.applicationContext
    val imageFilterEngine = ImageFilterEngine(applicationContext)
    val resources = context.resources

    // Total pixel count; a photo with zero width or height gives 0 and falls through to a scale of
    // 1.
    val originalSize = photo.width * photo.height
    val panoramicRatio = photo.aspectRatio

    val scaledSize =
        // Panoramic photos are limited to 8 megapixels
        if (panoramicRatio !in 0.33..3.0 && originalSize > 8_000_000f) {
            sqrt(8_000_000f / originalSize)
            // If the photo is too big, we need to scale it down
        } else if (originalSize > CropUtils.getMaxCropPhotoSize()) {
            // The same factor multiplies both width and height in the next step.
            CropUtils.getMaxCropPhotoSize().toFloat() / originalSize
            // If the photo is not too big, we keep it as it is
        } else {
            1f
        }

    val resizePhotoSize = PointF(photo.width * scaledSize, photo.height * scaledSize)

    // Target size of the resized photo
    val screenWidthPx = resizePhotoSize.x.toInt()
    // toInt truncates, so the target size is rounded down to whole pixels.
    val screenHeightPx = resizePhotoSize.y.toInt()
    val targetSize = Point(screenWidthPx, screenHeightPx)

    // Create the image loading request with a custom transformation
    val automaticImageRequest =
        ImageRequest
            .Builder(LocalContext.current)
            .data(photo.uri)
            // A photo of unknown size (0 wide or high) keeps the painter's own size.
            .apply { if (targetSize.x > 0 && targetSize.y > 0) size(targetSize.x, targetSize.y) }
            .transformations(
                ImageCropCoilTransformation(
                    null,
                    slot?.id,
                    imageFilterEngine,
                    resources,
                ),
            ).build()
    val painter = rememberAsyncImagePainter(automaticImageRequest)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Unbounded wrapping lets the image keep its full requested size even when it exceeds the
        // parent, which then centres it and lets it overflow.
        Box(modifier = Modifier.wrapContentSize(unbounded = true)) {
            val densityProvider = LocalDensity.current
            // contentPadding is in pixels; converting it to dp keeps the on-screen pixel size the
            // same at every density.
            Image(
                painter = painter,
                contentDescription = null,
                modifier =
                    Modifier.size(
                        DpSize(
                            with(densityProvider) { contentPadding.width.toDp() },
                            with(densityProvider) { contentPadding.height.toDp() },
                        ),
                    ),
            )
        }
    }
}
