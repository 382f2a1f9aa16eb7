/*
 * Request body for an upload, with non-null id, URL and tag written under the annotated JSON keys.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class RemoteUploadRequest(
        @SerializedName("provider_fk") val id: String,
        @SerializedName("photo_url") val url: String,
        @SerializedName("provider_tag") val providerTag: String
)
