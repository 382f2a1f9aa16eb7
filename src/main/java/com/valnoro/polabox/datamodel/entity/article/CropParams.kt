/*
 * Describes a crop as a pixel rectangle inside an original bitmap, with the bitmap's EXIF
 * rotation, and carries it through a Parcel. The init block rejects any non-positive size, so
 * forPhotoProps, copyWithScale and scaled may throw when truncation reaches 0. getScale,
 * getBoundsPercent and isWithinBounds derive values from the stored rectangle, and copyWithScale
 * uses getScale to zoom a crop about its centre.
 */
package com.valnoro.polabox.datamodel.entity.article

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.crop.CropRect

data class CropParams(
    val x: Int,
    val y: Int,
    val croppedBitmapWidth: Int,
    val croppedBitmapHeight: Int,
    val originalBitmapWidth: Int,
    val originalBitmapHeight: Int,
    val exifRotation: Float
) : Parcelable {

    private fun isValid(): Boolean {
        return originalBitmapWidth > 0 &&
            originalBitmapHeight > 0 &&
            croppedBitmapWidth > 0 &&
            croppedBitmapHeight > 0
    }

    init {
        require(isValid()) { "CropParams are not valid: $this" }
    }

    /**
     * True when both axes start at 0 or more and end at or before the original's edge; x 600 with
     * width 500 in a 1000-wide original fails since 1100 > 1000.
     */
    fun isWithinBounds(): Boolean {
        return isInRange(y, originalBitmapHeight, croppedBitmapHeight) &&
            isInRange(x, originalBitmapWidth, croppedBitmapWidth)
    }

    private fun isInRange(start: Int, max: Int, length: Int): Boolean {
        return start >= 0 && start.toFloat() + length <= max
    }

    fun getRotatedWidth(): Float {
        // 90 or 270 gives an odd quotient, so the sides swap and the original height is returned;
        // 0 or 180 keeps the width.
        val isRotated = exifRotation / 90 % 2 == 1f
        return if (isRotated) {
            originalBitmapHeight.toFloat()
        } else originalBitmapWidth.toFloat()

    }

    /**
     * Takes the larger crop-to-original ratio and inverts it: a 500x250 crop of a 1000x1000
     * original gives ratios 0.5 and 0.25, so the scale is 2.
     */
    fun getScale(): Float {
        val widthRatio = croppedBitmapWidth * 1f / originalBitmapWidth
        val heightRatio = croppedBitmapHeight * 1f / originalBitmapHeight

        val ratio = if (widthRatio / heightRatio > 1) {
            widthRatio
        } else {
            heightRatio
        }
        return 1f / ratio
    }

    /**
     * Each value is the fraction of the original side in units of 1/10000, truncated: x 250 of
     * width 1000 gives 2500.
     */
    fun getBoundsPercent(): IntArray {
        return intArrayOf(
            (x * 10000f / originalBitmapWidth).toInt(),
            (y * 10000f / originalBitmapHeight).toInt(),
            (croppedBitmapWidth * 10000f / originalBitmapWidth).toInt(),
            (croppedBitmapHeight * 10000f / originalBitmapHeight).toInt()
        )
    }

    /**
     * Field order must match createFromParcel, which reads six ints and then the float.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(croppedBitmapWidth)
        parcel.writeInt(croppedBitmapHeight)
        parcel.writeInt(originalBitmapWidth)
        parcel.writeInt(originalBitmapHeight)
        parcel.writeFloat(exifRotation)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CropParams> {
            override fun createFromParcel(source: Parcel): CropParams = CropParams(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readFloat())

            override fun newArray(size: Int): Array<CropParams?> = arrayOfNulls(size)
        }

        /**
         * CropRect values are multiplied by the photo's pixel width or height and truncated, e.g.
         * x 0.25 on width 1000 gives 250; rotation is always 0.
         */
        private fun buildFromPhoto(known: PhotoProps.Known, cropRect: CropRect): CropParams {

            val (width, height) = known.width to known.height

            fun Int.absolute(other: Float): Int = (other * this).toInt()

            return CropParams(
                (width.absolute(cropRect.x)),
                (height.absolute(cropRect.y)),
                (width.absolute(cropRect.width)),
                (height.absolute(cropRect.height)),
                width,
                height,
                0f
            )
        }

        /**
         * Returns null when there is no crop or the photo size is Unknown, since the pixel
         * rectangle needs that size.
         */
        fun forPhotoProps(cropRect: CropRect?, largeUrlPhotoProps: PhotoProps): CropParams? {
            return when (cropRect) {
                null -> null
                else -> {
                    when (largeUrlPhotoProps) {
                        is PhotoProps.Known -> buildFromPhoto(largeUrlPhotoProps, cropRect)
                        PhotoProps.Unknown -> null
                    }
                }
            }
        }

        /**
         * The same crop zoomed to [scale] (see getScale) about its centre, kept inside the original:
         * at 1 it spans the whole original on its longer side.
         */
        fun copyWithScale(cropParams: CropParams, scale: Float): CropParams {
            // With the getScale example and scale 1, factor is 2: the crop grows to 1000x500, x
            // shifts left by 250 and is then clamped into 0..0.
            val factor = cropParams.getScale() / scale
            val width = (cropParams.croppedBitmapWidth * factor).toInt().coerceIn(1, cropParams.originalBitmapWidth)
            val height = (cropParams.croppedBitmapHeight * factor).toInt().coerceIn(1, cropParams.originalBitmapHeight)
            val x = (cropParams.x + (cropParams.croppedBitmapWidth - width) / 2).coerceIn(0, cropParams.originalBitmapWidth - width)
            val y = (cropParams.y + (cropParams.croppedBitmapHeight - height) / 2).coerceIn(0, cropParams.originalBitmapHeight - height)
            return cropParams.copy(x = x, y = y, croppedBitmapWidth = width, croppedBitmapHeight = height)
        }

        fun scaled(cropParams: CropParams, scale: Float): CropParams {

            // Only exactly zero is rejected here; a scale small enough to truncate a size to 0
            // fails the init check instead.
            if (scale == 0f) throw IllegalArgumentException("Can't scale to 0%")

            fun Int.scale(): Int = (this * scale).toInt()

            return CropParams(
                cropParams.x.scale(),
                cropParams.y.scale(),
                cropParams.croppedBitmapWidth.scale(),
                cropParams.croppedBitmapHeight.scale(),
                cropParams.originalBitmapWidth.scale(),
                cropParams.originalBitmapHeight.scale(),
                cropParams.exifRotation
            )
        }


    }

}
