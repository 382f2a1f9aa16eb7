package app.crop

import jp.co.cyberagent.android.gpuimage.GPUImage
import android.content.res.Resources

data class ImageCropCoilTransformation(
    val cropData: CropData?,
    val filterRes: Int?,
    val gpuImage: GPUImage?,
    val resources: Resources?
) {

    val key = "${cropData?.cropX}-${cropData?.cropY}-${cropData?.cropWidth}-" +
        "${cropData?.cropHeight}-${cropData?.rotation}-$filterRes"

    /**
     * Equality and hash use only cropData and filterRes, so instances differing only in gpuImage
     * or resources count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ImageCropCoilTransformation) {
            false
        } else {
            other.cropData == cropData && other.filterRes == filterRes
        }
    }

    override fun hashCode(): Int =
        31 * cropData.hashCode() + filterRes.hashCode()
}
