/*
 * Holds one picture position of a template with its layout, shape keys, conditions and current
 * content. Adding a photo builds a fresh crop for this slot. Swapping re-crops each slot's photo
 * to fit the other slot's layout, and any content that is not a Picture becomes a placeholder.
 */
package com.lanbedor.kustom.engine.model.dataholders

import ml.a_2 as Photo

data class ContentPictureSlot(
    val identifier: String,
    var content: ContentPicture,
    val layout: TemplateElementLayout,
    val shapeKey: String?,
    val cropShapeKey: String?,
    val conditions: List<ContentCondition>,
) {

    /** Re-crops the picture of [srcSlot] to fit [dstSlot]; anything that is not a photo becomes a placeholder. */
    private fun adaptedPictureContent(srcSlot: ContentPictureSlot, dstSlot: ContentPictureSlot, canZoomOut: Boolean): ContentPicture {
        val srcRatio = srcSlot.layout.sizeRatio

        if (srcSlot.content !is ContentPicture.Picture) {
            return ContentPicture.PlaceHolder
        }

        val srcPicture = srcSlot.content as ContentPicture.Picture
        val photoRatio = srcPicture.photoRatio

        val crop = CropAdapter.transformCropping(dstSlot, srcRatio, srcPicture.crop, srcSlot.shapeKey, photoRatio, canZoomOut)

        return ContentPicture.Picture(
            crop = crop,
            photoId = srcPicture.photoId,
            photoRatio = photoRatio,
            filter = srcPicture.filter,
            cropIsDefault = srcPicture.cropIsDefault
        )
    }

    internal fun addPhoto(photo: Photo, zoomOutEnabled: Boolean) {
        val crop = CropAdapter.createNewCropping(this, photo.b(), zoomOutEnabled)
        // A newly added photo starts with no filter and is marked as using the default crop.
        content = ContentPicture.Picture(crop, photo.a, photo.b(), filter = null, cropIsDefault = true)
    }

    internal fun swapPictures(other:ContentPictureSlot, zoomOutEnabled: Boolean) {
        // Both results are computed from the original contents before either is assigned, because
        // assigning first would make the second call adapt content that was already changed.
        val fromThis = adaptedPictureContent(this, other, zoomOutEnabled)
        content = adaptedPictureContent(other, this, zoomOutEnabled)
        other.content = fromThis
    }

}
