/*
 * Request body for creating a video. Both fields are non-null and use snake_case JSON keys.
 */
package com.lanbedor.api.fotom.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class CreateVideoRequest(
        @SerializedName("content_type") val contentType: String,
        @SerializedName("md5_sum") val md5Sum: String
)
