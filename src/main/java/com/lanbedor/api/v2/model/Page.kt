package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class that represents the page of a FentezoTemplate. Gson leaves header or metadata null if the
 * JSON omits them.
 */
@Keep
class Page(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("header")
    val header: Header,
    @SerializedName("title")
    val title: String?,
    @SerializedName("sections")
    val sections: List<Section>?,
    @SerializedName("cta")
    val button: CallToAction?,
    @SerializedName("action")
    val action: Action?,
    @SerializedName("metadata")
    val metadata: PageMetadata
)
