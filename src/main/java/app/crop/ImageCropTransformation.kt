/*
 * Glide transformation that filters a bitmap and draws it rotated onto a transparent square whose
 * side is the bitmap's diagonal. It then copies the crop rectangle into a new bitmap, with the
 * crop given in 1/10000 of the filtered size. Both new bitmaps come from the BitmapPool, and the
 * square goes back to the pool once copied. buildCacheKey drives the disk cache key, equals and
 * hashCode, so gpuImage and resources never affect matching.
 */
package app.crop

import hashing.combine
import jp.co.cyberagent.android.gpuimage.GPUImage
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as ImageTransformation
import app.resources10.PhotoFilter
import app.ui.util.UiUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.roundToInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

internal data class ImageCropTransformation(
    val cropData: CropData?,
    val filterRes: Int?,
    val gpuImage: GPUImage,
    val resources: Resources
) : ImageTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(buildCacheKey().toByteArray(Charset.forName("UTF-8")))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var rtn = toTransform

        // With no filter id, or one matching no PhotoFilter, the bitmap stays as given.
        filterRes?.let {
            PhotoFilter.values().firstOrNull { f -> f.id == it }?.let { filter ->
                rtn = UiUtils.applyColorFilter(resources, gpuImage, filter, rtn)
            }
        }

        cropData?.let {
            val width = (it.cropWidth / 10000.0 * rtn.width)
            val height = (rtn.height * (it.cropHeight / 10000.0))

            // Side of the square canvas: the bitmap's diagonal, so that any rotation fits in it
            val nW = (rtn.width / Math.cos(Math.atan(rtn.height.toDouble() / rtn.width.toDouble()))).roundToInt()
            // The offsets center the bitmap on the square: a 300x400 bitmap gives nW 500, offsetX
            // 100 and offsetY 50.
            val offsetX = (nW - rtn.width) / 2.0
            val offsetY = (nW - rtn.height) / 2.0

            val x = it.cropX / 10000.0 * rtn.width
            val y = it.cropY / 10000.0 * rtn.height

            // The crop origin is the unrotated crop position shifted by the same offsets.
            val point = Point((offsetX + x).roundToInt(), (offsetY + y).roundToInt())

            val rotatedBitmap = pool.get(nW, nW, Bitmap.Config.ARGB_8888).apply {
                // A pooled bitmap may hold old pixels, so it is cleared to transparent before
                // drawing.
                eraseColor(0)
            }

            val toCrop = rotatedBitmap

            // Draws the bitmap centered on the square canvas, rotated around the canvas center
            val canvas = Canvas(toCrop)
            // The canvas center is also the center of the drawn bitmap, so the image turns in
            // place.
            canvas.rotate(-it.rotation.toFloat(), canvas.width / 2.0f, canvas.height / 2.0f)
            canvas.drawBitmap(
                rtn,
                null,
                Rect(
                    offsetX.roundToInt(),
                    offsetY.roundToInt(),
                    (offsetX + rtn.width).roundToInt(),
                    (offsetY + rtn.height).roundToInt()
                ),
                null
            )

            // The output is sized to the crop, truncated to whole pixels.
            rtn = pool.get(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888).apply { eraseColor(0) }
            Canvas(rtn).drawBitmap(toCrop, Rect(point.x, point.y, (point.x + width).roundToInt(), (point.y + height).roundToInt()), Rect(0, 0, rtn.width, rtn.height), null)

            // Only the square is returned to the pool; rtn now points at the output that goes back
            // to Glide.
            pool.put(toCrop)
        }

        return rtn
    }

    fun buildCacheKey(): String {
        return "${cropData?.cropX}-${cropData?.cropY}-${cropData?.cropWidth}-" +
            "${cropData?.cropHeight}-${cropData?.rotation}-$filterRes"
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is ImageCropTransformation) {
            false
        } else {
            other.buildCacheKey() == buildCacheKey()
        }
    }

    override fun hashCode(): Int =
        buildCacheKey().hashCode().combine(31)
}
