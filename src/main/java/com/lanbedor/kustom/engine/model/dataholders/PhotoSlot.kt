/*
 * Models a photo slot in a layout, either fixed to an asset with an optional tint or editable with
 * user photo content. Editable slots build a crop through CropAdapter when a photo is added. When
 * two slots swap photos, each crop is recomputed for the destination slot's layout and shape,
 * while the photo id, ratio, filter and default-crop flag are kept.
 */
package com.lanbedor.kustom.engine.model.dataholders

import app.photo3.PhotoItem

import androidx.annotation.Keep

import com.lanbedor.shared.custo.model.ElementLayout

sealed interface PhotoSlot {
    val id: String
    val layout: ElementLayout
    val shapeKey: String?
    val cropShapeKey: String?
    val conditions: List<ElementCondition>

    @Keep
    data class Forced(
            override val id: String,
            override val layout: ElementLayout,
            override val shapeKey: String?,
            override val cropShapeKey: String?,
            override val conditions: List<ElementCondition>,
            val assetKey: String,
            val tintColorKey: String?
    ) : PhotoSlot

    @Keep
    data class Editable(
            override val id: String,
            override val layout: ElementLayout,
            override val shapeKey: String?,
            override val cropShapeKey: String?,
            override val conditions: List<ElementCondition>,
            var content: CustoPhoto?
    ) : PhotoSlot {
        val isEmpty: Boolean get() = content == null
        val isFilled: Boolean get() = content != null

        fun addPhoto(photo: PhotoItem, zoomOutEnabled: Boolean) {
            val photoRatio = photo.aspectRatio
            // The new crop comes from this slot and the photo's aspect ratio; filter starts as
            // null and cropIsDefault as true.
            val crop = CropAdapter.createNewCropping(this, photoRatio, zoomOutEnabled)
            content = CustoPhoto(
                    crop,
                    photo.id,
                    photoRatio,
                    null,
                    true
            )
        }

        fun clear() {
            content = null
        }

        fun swapPhotos(other: Editable, zoomOutEnabled: Boolean) {
            // Both adapted contents are computed from the original contents before the other slot
            // is written, so neither direction reads an already replaced photo.
            val saved = adaptedPictureContent(this, other, zoomOutEnabled)
            content = adaptedPictureContent(other, this, zoomOutEnabled)
            other.content = saved
        }

        private fun adaptedPictureContent(
                srcSlot: Editable,
                dstSlot: Editable,
                canZoomOut: Boolean
        ): CustoPhoto? {
            // An empty source slot yields null, so swapping with an empty slot leaves the other
            // side empty.
            val srcPicture = srcSlot.content ?: return null

            val srcRatio = srcSlot.layout.sizeRatio

            val crop = CropAdapter.transformCropping(dstSlot, srcRatio, srcPicture.crop, srcSlot.shapeKey, srcPicture.photoRatio, canZoomOut)

            return CustoPhoto(
                    crop,
                    srcPicture.photoId,
                    srcPicture.photoRatio,
                    srcPicture.filter,
                    srcPicture.cropIsDefault
            )
        }
    }
}
