/*
 * Gson model of a page section with an optional button, display type and headings, and its tiles
 * read from the items key.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The button JSON key fills onClick.
 */
@Keep
internal class ApiSection(
    @SerializedName("button")
    val onClick: ApiButton?,

    @SerializedName("display_type")
    val displayType: String?,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("items")
    val tiles: List<ApiTile>
)
