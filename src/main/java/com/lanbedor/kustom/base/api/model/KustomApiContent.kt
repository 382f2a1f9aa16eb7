/*
 * Gson wrapper mapping a top-level "content" JSON field to KustomContent.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomApiContent (
    @SerializedName("content") val content: KustomContent
)
