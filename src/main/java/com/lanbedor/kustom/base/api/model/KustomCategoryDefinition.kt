/*
 * Gson model of one category: a key, its text placeholders and an integer order.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * photoCount is the only nullable field, so a missing "photo_count" leaves it null.
 */
@Keep
class KustomCategoryDefinition (
    @SerializedName("key") val key: String,
    @SerializedName("content") val content: List<KustomContentTextPlaceholder>,
    @SerializedName("order") val order: Int,
    @SerializedName("photo_count") val photoCount: Int?
)
