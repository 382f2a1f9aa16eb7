package common.core.photo.model

import com.lanbedor.model.photo.PhotoProvider

/** A selected photo as a draft keeps it: where its image is, its provider, its hash once uploaded, and what is known of its source. */
data class PhotoData(
    val id: String,
    val uri: String,
    val provider: PhotoProvider?,
    val sha1: String?,
    val source: PhotoSource,
)
