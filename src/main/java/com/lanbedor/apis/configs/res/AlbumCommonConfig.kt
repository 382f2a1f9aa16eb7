/*
 * Holds album settings that Gson reads, with @SerializedName mapping each snake_case JSON key,
 * such as paper_type or double_pages, to its property.
 */
package com.lanbedor.apis.configs.res

import com.google.gson.annotations.SerializedName

class AlbumCommonConfig(
    @SerializedName("tag") val tag: String,
    @SerializedName("size") val size: String,
    @SerializedName("paper_type") val paperType: String,
    @SerializedName("type") val type: String,
    @SerializedName("window") val window: Boolean,
    @SerializedName("custo_assets_tag") val custo_assets_tag: String,
    @SerializedName("double_pages") val doublePage: DoublePage
) {

    /**
     * Bounds read from double_pages; nothing here checks that min stays at or below max.
     */
    class DoublePage(
        @SerializedName("min") val min: Int,
        @SerializedName("max") val max: Int
    )
}
