/*
 * Recomputes a photo crop for a slot with a different aspect ratio. transformCropping turns the
 * stored crop, whose x, y, width and height are fractions of the image scaled to 10_000, into
 * units of an image 100_000 wide. computeNewSize then fits the slot ratio, and computeNewPosition
 * centers and clamps the result. The crop is then scaled back, keeping its rotation;
 * createNewCropping runs the same path starting from the full image.
 */
package com.lanbedor.kustom.engine.model.dataholders

import kotlin.math.abs

internal object CropAdapter {

    /**
     * Working image width; the height is derived from the image ratio.
     */
    private const val IMAGE_WIDTH: Double = 100_000.0

    /**
     * Keeps the crop's center where it was, then clamps each axis so the crop stays inside the
     * image.
     */
    private fun computeNewPosition(oldX: Double,
                                   oldWidth: Double,
                                   newWidth: Double,
                                   oldY: Double,
                                   oldHeight: Double,
                                   newHeight: Double,
                                   imageHeight: Double
    ): Pair<Double, Double> {
        var newX: Double = oldX + (oldWidth - newWidth) / 2
        var newY: Double = oldY + (oldHeight - newHeight) / 2
        if (newX < 0) {
            newX = 0.0
        } else if (newX > IMAGE_WIDTH - newWidth) {
            newX = IMAGE_WIDTH - newWidth
        }
        if (newY < 0) {
            newY = 0.0
        } else if (newY > imageHeight - newHeight) {
            newY = imageHeight - newHeight
        }
        return Pair(newX, newY)
    }

    /**
     * Keeps the old width when the ratio narrows, or the old height when it widens, and derives
     * the other side; a side that outgrows the image is clamped to it and the kept side shrinks to
     * match.
     */
    private fun computeNewSize(newRatio: Double,
                               usedOldRatio: Double,
                               oldWidth: Double,
                               oldX: Double,
                               imageRatio: Double,
                               imageHeight: Double,
                               oldHeight: Double,
                               oldY: Double
    ): Pair<Double, Double> {
        var newWidth: Double
        var newHeight: Double
        if (newRatio < usedOldRatio) {
            // New ratio is narrower
            newHeight = oldWidth / newRatio
            // A negative old x with an image narrower than the new ratio makes the crop span the
            // full image width.
            if (oldX < 0 && imageRatio < newRatio) {
                newHeight = IMAGE_WIDTH / newRatio
                newWidth = IMAGE_WIDTH
            } else if (newHeight > imageHeight) {
                // Too large
                newWidth = imageHeight * newRatio
                newHeight = imageHeight
            } else {
                newWidth = oldWidth
            }
        } else {
            // New ratio is wider
            newWidth = oldHeight * newRatio
            // Mirror case: the crop spans the full image height.
            if (oldY < 0 && imageRatio > newRatio) {
                newWidth = imageHeight * newRatio
                newHeight = imageHeight
            } else if (newWidth > IMAGE_WIDTH) {
                newHeight = IMAGE_WIDTH / newRatio
                newWidth = IMAGE_WIDTH
            } else {
                newHeight = oldHeight
            }
        }
        return Pair(newWidth, newHeight)
    }

    private fun getOldCroppingAndRatio(hasShape: Boolean,
                                       zoomOutEnabled: Boolean,
                                       oldShapeKey: String?,
                                       dstSlot: PhotoSlot,
                                       photoRatio: Double,
                                       oldCropping: ContentCrop,
                                       oldRatio: Double
    ): Pair<ContentCrop, Double> {
        // With a crop shape, or with zoom-out off, a changed shape key drops the old crop for a
        // full-image one at the photo ratio.
        return if ((hasShape || !zoomOutEnabled) && oldShapeKey != dstSlot.shapeKey) {
            Pair(ContentCrop(width = 10_000, height = 10_000), photoRatio)
        } else {
            Pair(oldCropping, oldRatio)
        }
    }

    /**
     * Both ratios are the photo's own and the old shape key is the slot's, so the crop starts from
     * the full image. Example: ratio 1.5 into a square slot gives a crop 66_667 wide at full
     * height, centered at x 16_667, about (1666, 0, 6666, 10000) in crop units.
     */
    fun createNewCropping(
        dstSlot: PhotoSlot,
        photoRatio: Double,
        zoomOutEnabled: Boolean
    ): ContentCrop {
        return transformCropping(
            dstSlot,
            photoRatio,
            ContentCrop(width = 10_000, height = 10_000),
            dstSlot.shapeKey,
            photoRatio,
            zoomOutEnabled
        )
    }

    internal fun transformCropping(
        dstSlot: PhotoSlot,
        oldRatio: Double,
        oldCropping: ContentCrop,
        oldShapeKey: String?,
        photoRatio: Double,
        zoomOutEnabled: Boolean
    ): ContentCrop {
        val hasShape: Boolean = dstSlot.cropShapeKey != null
        val newRatio: Double = dstSlot.layout.sizeRatio
        // Ratios within 0.001 count as equal, so an unshaped slot keeps its crop unchanged.
        if (abs(oldRatio - newRatio) < 0.001 && !hasShape) {
            return oldCropping
        } else {
            val ret = getOldCroppingAndRatio(hasShape,
                zoomOutEnabled,
                oldShapeKey,
                dstSlot,
                photoRatio,
                oldCropping,
                oldRatio)
            val crop: ContentCrop = ret.first
            val usedOldRatio: Double = ret.second
            // Recovers the whole image's ratio from the crop's ratio and its share of the image; a
            // full crop at 1.5 gives 1.5.
            val imageRatio: Double = usedOldRatio * crop.height / crop.width
            val imageHeight: Double = IMAGE_WIDTH / imageRatio
            val oldX: Double = IMAGE_WIDTH * crop.x / 10_000.0
            val oldY: Double = imageHeight * crop.y / 10_000.0
            val oldWidth: Double = IMAGE_WIDTH * crop.width / 10_000.0
            val oldHeight: Double = imageHeight * crop.height / 10_000.0
            val newSize = computeNewSize(newRatio,
                usedOldRatio,
                oldWidth,
                oldX,
                imageRatio,
                imageHeight,
                oldHeight,
                oldY)
            val newWidth = newSize.first
            val newHeight = newSize.second
            // Ensure that new X & Y aligns the new image in the center
            // and keeps the crop inside the image
            val newPosition = computeNewPosition(
                oldX, oldWidth,
                newWidth,
                oldY,
                oldHeight,
                newHeight,
                imageHeight
            )
            val newX = newPosition.first
            val newY = newPosition.second
            // toInt truncates toward zero; scaling by imageRatio over IMAGE_WIDTH divides by
            // imageHeight.
            return ContentCrop((10_000 * newX / IMAGE_WIDTH).toInt(),
                ((10_000 * imageRatio) * newY / IMAGE_WIDTH).toInt(),
                (10_000 * newWidth / IMAGE_WIDTH).toInt(),
                ((10_000 * imageRatio) * newHeight / IMAGE_WIDTH).toInt(),
                crop.rotation)
        }
    }
}
