package app.mapper

import app.photo3.PhotoItem
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFotomPicture

/** Turns a picked photo into the picture the customization API stores: for the order, or for a preview. */
abstract class PhotoPickerMapper {
    abstract fun toPicture(photo: PhotoItem): ApiKustomFotomPicture

    abstract fun toPreviewPicture(photo: PhotoItem): ApiKustomFotomPicture
}
