package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class that represent the layout of the screen. */
@Keep
class FentezoTemplate(
    @SerializedName("page")
    val page: Page,
    @SerializedName("tiles")
    val tiles: List<Tile>
)
