/*
 * Holds one picture's key, pixel size and provider data; localUrl has no @Json name, so its JSON
 * key stays localUrl.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomFotomPicture (
	val key: String,
	@Json(name = "width_px") val widthPx: Int,
	@Json(name = "height_px") val heightPx : Int,
	@Json(name = "fotom_key") val fotomKey: String?,
	@Json(name = "provider") val fotomUploadTag: String,
	@Json(name = "provider_ref") val providerRef: String,
	val localUrl: String?
)
