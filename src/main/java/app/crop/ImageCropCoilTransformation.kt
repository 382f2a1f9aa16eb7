/*
 * Coil transformation that filters a bitmap, then crops it, with crop values in 1/10000 of the
 * bitmap size. The cache key uses every crop field and the filter id. Equality and hashCode use
 * only cropData and filterRes, so gpuImage and resources never affect matching.
 */
package app.crop

import jp.co.cyberagent.android.gpuimage.GPUImage
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import app.resources10.PhotoFilter
import app.ui.util.UiUtils
import coil.size.Size
import coil.transform.Transformation

data class ImageCropCoilTransformation(
    val cropData: CropData?,
    val filterRes: Int?,
    val gpuImage: GPUImage?,
    val resources: Resources?
) : Transformation {

    /**
     * With no crop data and filter 5, the key is null-null-null-null-null-5.
     */
    val key = "${cropData?.cropX}-${cropData?.cropY}-${cropData?.cropWidth}-" +
        "${cropData?.cropHeight}-${cropData?.rotation}-$filterRes"

    override fun equals(other: Any?): Boolean {
        return if (other !is ImageCropCoilTransformation) {
            false
        } else {
            other.cropData == cropData && other.filterRes == filterRes
        }
    }

    override fun hashCode(): Int =
        31 * cropData.hashCode() + filterRes.hashCode()

    override val cacheKey: String get() = key

    /**
     * Coil's form of [ImageCropTransformation]: the filter first (through its lookup table), then
     * the crop, in 1/10000 of the bitmap turned by the crop's rotation.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A null filterRes, an id matching no PhotoFilter, or a null gpuImage leaves the bitmap
        // unfiltered.
        val filter = PhotoFilter.values().firstOrNull { it.id == filterRes }
        val filtered = if (filter != null && gpuImage != null) UiUtils.applyColorFilter(resources, gpuImage, filter, input) else input
        val crop = cropData ?: return filtered
        val turned = Matrix().apply { postRotate(-crop.rotation.toFloat()) }
        // The rotated bitmap is sized to hold the whole turned image, so for most angles its size
        // differs from filtered.
        val rotated = Bitmap.createBitmap(filtered, 0, 0, filtered.width, filtered.height, turned, true)
        // Half the size growth is added to keep the crop centered; with rotation 0 and width 800,
        // cropX 2500 gives x = 200.
        val x = (crop.cropX / 10000.0 * filtered.width + (rotated.width - filtered.width) / 2.0).toInt().coerceIn(0, rotated.width - 1)
        val y = (crop.cropY / 10000.0 * filtered.height + (rotated.height - filtered.height) / 2.0).toInt().coerceIn(0, rotated.height - 1)
        // Sizes scale from the unrotated bitmap, then are clamped to at least 1 and to the room
        // left past x or y.
        val width = (crop.cropWidth / 10000.0 * filtered.width).toInt().coerceIn(1, rotated.width - x)
        val height = (crop.cropHeight / 10000.0 * filtered.height).toInt().coerceIn(1, rotated.height - y)
        return Bitmap.createBitmap(rotated, x, y, width, height)
    }
}
