package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Informations about a fotom picture.
 */
@JsonClass(generateAdapter = true)
data class KustomFotomPicture(

    // Picture unique id from Kustom
    val key: String,

    // Picture width in pixel
    @Json(name = "width_px")
    val widthPx: Int,

    // Picture height in pixel
    @Json(name = "height_px")
    val heightPx: Int,

    // Unique key provided when uploading the fotom to Kustom server.
    @Json(name = "fotom_key")
    val fotomKey: String?,

    // Tag telling where the fotom is coming from.
    @Json(name = "provider")
    val fotomUploadTag: String,

    // Ref provided in json
    @Json(name = "provider_ref")
    val providerRef: String,

    // Path  to the fotom local file if provided in options of the creation
    // or update of design.
    val localUrl: String?
)
