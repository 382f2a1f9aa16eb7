package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represents an entry of a sectionList. */
@Keep
class Entry(
    @SerializedName("text")
    val text: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("discount")
    val discount: String,
    @SerializedName("custo_info")
    val custoInfo: CustoInfo?,
    @SerializedName("navigation_link")
    val link: NavigationLink
)
