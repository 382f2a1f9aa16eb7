/*
 * Maps one JSON picture entry, with its nested KustomCropping object, onto a data class.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomContentPicture(
  @SerializedName("editable_picture_key") val editablePictureKey: String,
  @SerializedName("selection_photo_key") val selectionPhotoKey: String,
  @SerializedName("cropping") val cropping: KustomCropping,
  @SerializedName("filter_tag") val filterTag: String,
)
