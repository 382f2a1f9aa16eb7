/*
 * Two PhotoPickerMapper variants that differ only in the flag toPicture passes to
 * FotomPictureConverter. Both build previews with strict set to true, which never throws.
 */
package app.photos

import app.mapper.PhotoPickerMapper
import app.photo3.PhotoItem
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFotomPicture

sealed class FotomPhotoMapper : PhotoPickerMapper() {
    object STRICT : FotomPhotoMapper() {
        override fun toPicture(photo: PhotoItem): ApiKustomFotomPicture =
            FotomPictureConverter.toFotomPicture(photo, strict = true)

        override fun toPreviewPicture(photo: PhotoItem): ApiKustomFotomPicture =
            FotomPictureConverter.toFotomPicture(photo, strict = true) // Import even if not uploaded
    }

    /**
     * Here toPicture passes strict as false, so a photo whose uri yields no Fotom id raises
     * ExportNotUploadedPhotoException.
     */
    object LENIENT : FotomPhotoMapper() {
        override fun toPicture(photo: PhotoItem): ApiKustomFotomPicture =
            FotomPictureConverter.toFotomPicture(photo, strict = false)

        override fun toPreviewPicture(photo: PhotoItem): ApiKustomFotomPicture =
            FotomPictureConverter.toFotomPicture(photo, strict = true) // Import all photos
    }
}
