package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class that represents Page Metadata such as route name or category
 */
@Keep
class PageMetadata(
    @SerializedName("screen_group")
    val screenGroup: String,

    @SerializedName("screen_name")
    val screenName: String,

    @SerializedName("category")
    val category: String?,

    @SerializedName("sub_category")
    val subCategory: String?
)
