/*
 * Gson-mapped video record with an id and a signed URL, both nullable.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiVideo(
        @SerializedName("id") val id: String?,
        @SerializedName("signed_url") val signedUrl: String?
)
